/*
 * Models one skill and keeps its per-player state in step with its listeners and effect; that
 * state is an NBT tag stored under the skill id in the player's skills compound. When the tag is
 * present the player has the skill: update enables the effect, drops the unlock stimulus and
 * attaches the level stimulus while leveling is on. Without the tag, update disables the effect
 * and waits on the unlock stimulus. grant, setLevelOf and evolve all end in update, which also
 * marks the skill data dirty, and finishLoading assigns the persistent UUID.
 */
package net.quadafen.skillsystem.skills;

import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.quadafen.skillsystem.SkillManager;
import net.quadafen.skillsystem.SkillSystemSavedData;
import net.quadafen.skillsystem.Util;
import net.quadafen.skillsystem.skills.effects.SkillEffectRoot;

public class Skill
{
    private final String id;
    @Nullable private final String nameOverride;
    @Nullable private final String descriptionOverride;
    private final SkillStimulus unlockStimulus;
    private final SkillStimulus levelStimulus;
    private final SkillEffectRoot effect;
    private final SkillEvolutions evolutions;
    // Will be set from the SavedData
    private UUID uuid;

    public Skill(String id, @Nullable String nameOverride, @Nullable String descriptionOverride,
                 SkillStimulus unlockStimulus, SkillStimulus levelStimulus, SkillEffectRoot effect,
                 SkillEvolutions evolutions)
    {
        this.id = id;
        this.nameOverride = nameOverride;
        this.descriptionOverride = descriptionOverride;
        // L and T are bound as lambdas, so they are read from the player each time the level
        // stimulus fires rather than fixed at construction.
        this.unlockStimulus = unlockStimulus.ofSkill(this);
        this.levelStimulus = levelStimulus
                .ofSkill(this)
                .withParam("L",
                        player -> (double) getLevelOf(player))
                .withParam("T",
                        player -> (double) getTierOf(player));
        this.effect = effect.init(this);
        this.evolutions = evolutions;
        this.uuid = null;
    }

    public String getId()
    {
        return id;
    }

    public UUID getUuid()
    {
        return uuid;
    }

    public SkillEvolutions getEvolutions()
    {
        return evolutions;
    }

    public MutableComponent getName()
    {
        if (nameOverride != null)
        {
            return new TextComponent(nameOverride);
        }
        return Util.getSkillName(id);
    }

    public MutableComponent getDescription()
    {
        if (descriptionOverride != null)
        {
            return new TextComponent(descriptionOverride);
        }
        return Util.getSkillDescription(id);
    }

    /**
     * True whenever any tag exists under the id, whatever its level or tier.
     */
    public boolean has(Player player)
    {
        return Util.getSkillNbt(player, id) != null;
    }

    public int getLevelOf(ServerPlayer player)
    {
        return Util.getSkillLevel(player, id);
    }

    public int getEffectiveLevelOf(ServerPlayer player)
    {
        return Util.getEffectiveSkillLevel(player, id);
    }

    public void setLevelOf(ServerPlayer player, int level)
    {
        CompoundTag skills = Util.getPlayerData(player).m_128469_("skills");
        skills.m_128469_(id).m_128405_("level", level);
        update(player);
    }

    public void levelUp(ServerPlayer player)
    {
        CompoundTag data = Util.getPlayerData(player);
        // For example, at level 4 with 2 points, a level-up leaves 3 points and level 5. The
        // message re-reads the level after setLevelOf, so it shows 5.
        data.m_128405_("skillPoints", data.m_128451_("skillPoints") + 1);
        setLevelOf(player, getLevelOf(player) + 1);
        player.m_6352_(Util.formattedTranslatableComponent("message.skillsystem.level_skill", Util.formatted(getName()),
                Util.formattedTextComponent(String.valueOf(getLevelOf(player)))), net.minecraft.Util.f_137441_);
    }

    public int getTierOf(ServerPlayer player)
    {
        return Util.getSkillTier(player, id);
    }

    public void grant(ServerPlayer player)
    {
        // A new tag at level 0 and tier 1 with leveling on replaces any tag already stored under
        // the id, so granting an owned skill resets its progress.
        CompoundTag skillTag = new CompoundTag();
        skillTag.m_128405_("level", 0);
        skillTag.m_128405_("tier", 1);
        skillTag.m_128379_("leveling", true);
        Util.getPlayerData(player).m_128469_("skills").m_128365_(id, skillTag);
        update(player);
    }

    public void unlock(ServerPlayer player)
    {
        grant(player);
        player.m_6352_(Util.formattedTranslatableComponent("message.skillsystem.unlock_skill", Util.formatted(getName())),
                net.minecraft.Util.f_137441_);
        player.m_6352_(Util.formattedTranslatableComponent("message.skillsystem.skill_description", Util.formatted(getDescription())),
                net.minecraft.Util.f_137441_);
    }

    public void update(ServerPlayer player)
    {
        effect.update(this, player);
        SkillManager.setSkillDataDirty(player);
        // SkillStimulus keeps at most one listener per player and ignores the removal of an absent
        // one, so running update on every change does not stack callbacks.
        if (has(player))
        {
            effect.enable(player);
            unlockStimulus.removeListener(player);
            if (Util.getSkillLeveling(player, id))
            {
                levelStimulus.addListener(player, this::levelUp);
            }
            else
            {
                levelStimulus.removeListener(player);
            }
        }
        else
        {
            effect.disable(player);
            unlockStimulus.addListener(player, this::unlock);
            levelStimulus.removeListener(player);
        }
    }

    public void finishLoading(SkillSystemSavedData savedData, MinecraftServer server)
    {
        // The UUID is resolved once per instance. An id the saved data already knows keeps its
        // stored UUID, and a new id gets a random one that is saved, so it stays the same on later
        // loads.
        if (uuid == null)
        {
            uuid = savedData.getSkillUuid(id);
            if (uuid == null)
            {
                uuid = UUID.randomUUID();
                savedData.putSkillUuid(id, uuid);
            }
        }

        effect.finishLoading(savedData, server);
    }

    public void evolve(ServerPlayer player)
    {
        // Requires the player to own this skill and to have at least one possible evolution: the
        // tag is dereferenced directly, and getEvolution picks from the possibility list. Leveling
        // is switched off first so that the final update call removes this skill's level listener.
        Util.getSkillNbt(player, id).m_128379_("leveling", false);
        String evolvedId = evolutions.getEvolution(player);
        Skill evolved = SkillManager.getSkill(evolvedId);
        // grant runs the evolved skill's own update, so its listeners and effect start at once.
        evolved.grant(player);
        player.m_6352_(Util.formattedTranslatableComponent("message.skillsystem.evolve_skill",
                        Util.formatted(evolved.getName())), net.minecraft.Util.f_137441_);
        player.m_6352_(Util.formattedTranslatableComponent("message.skillsystem.skill_description",
                        Util.formatted(evolved.getDescription())), net.minecraft.Util.f_137441_);
        update(player);
    }

    public void onPlayerJoin(ServerPlayer player)
    {
        update(player);
    }

    /**
     * Drops the unlock, level and effect listeners so the per-player listener maps do not keep a
     * departed player; onPlayerJoin registers them again through update.
     */
    public void onPlayerLeave(ServerPlayer player)
    {
        unlockStimulus.removeListener(player);
        levelStimulus.removeListener(player);
        effect.disable(player);
    }

    public void tick(ServerPlayer player)
    {
    }

    public Map<String, Double> addLevelAndTierParams(Map<String, Double> params, ServerPlayer player)
    {
        // Uses the effective level for L, whereas the level stimulus binds L to the stored level
        // from getLevelOf.
        params.put("L", (double) getEffectiveLevelOf(player));
        params.put("T", (double) getTierOf(player));
        return params;
    }
}
