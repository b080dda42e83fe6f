/*
 * Rebuilds the shared static SKILLS map on each resource reload from the resources that m_6540_
 * lists for FOLDER with names ending in .json, turning each into a Skill and skipping any that
 * fail. A skill's id comes from its resource location, with the path segments after the first
 * joined by '.'. A dirty flag is also kept per player UUID: setSkillDataDirty sets it, and
 * sendNbtUpdate sends that player's data and clears it. finishLoadingSkills works on whatever
 * SKILLS currently holds.
 */
package net.quadafen.skillsystem;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.ReloadableServerResources;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.util.GsonHelper;
import net.minecraftforge.network.PacketDistributor;
import net.quadafen.skillsystem.init.PacketHandler;
import net.quadafen.skillsystem.packets.ClientboundPlayerNbtUpdatePacket;
import net.quadafen.skillsystem.skills.Skill;
import net.quadafen.skillsystem.skills.SkillEvolutions;
import net.quadafen.skillsystem.skills.SkillStimulus;
import net.quadafen.skillsystem.skills.effects.SkillEffect;
import net.quadafen.skillsystem.skills.effects.SkillEffectRoot;

public class SkillManager implements ResourceManagerReloadListener {

    private static final String FOLDER = "skills";
    /**
     * Keyed by the full skill id built in deserialize; static, so all instances and reloads share
     * it.
     */
    public static final Map<String, Skill> SKILLS = new HashMap<>();

    public static final char SKILL_ID_SEP = '.';

    /**
     * true means the player's data changed since the last packet was sent; it goes back to false
     * once a packet is sent.
     */
    private static Map<UUID, Boolean> skillDataDirty = new HashMap<>();

    public final ReloadableServerResources SERVER_RESOURCES;

    public SkillManager(ReloadableServerResources serverResources) {
        SERVER_RESOURCES = serverResources;
    }

    @Override
    public void m_6213_(ResourceManager resourceManager) {
        SkillSystemMod.LOGGER.debug("reloading skills");
        Collection<ResourceLocation> resources = resourceManager.m_6540_(FOLDER, s -> s.endsWith(".json"));
        // Cleared before loading, so skills whose resources are gone disappear on reload.
        SKILLS.clear();
        for (ResourceLocation loc : resources) {
            try (Resource resource = resourceManager.m_142591_(loc)) {
                Skill skill = deserialize(resource);
                // deserialize returns null if there was an error while loading the skill
                if (skill != null) {
                    SKILLS.put(skill.getId(), skill);
                }
            } catch(IOException | JsonParseException e) {
                // Only this skill is skipped, also when its file is not valid JSON; the remaining
                // files still load.
                SkillSystemMod.LOGGER.warn("Failed to load Skill {}", loc.toString());
            }
        }
        SkillSystemMod.LOGGER.info("Loaded {} skills", SKILLS.size());
    }

    private Skill deserialize(Resource resource) {
        DeserializationContext context = new DeserializationContext(resource.m_7843_(), SERVER_RESOURCES.m_206881_());
        JsonObject json = GsonHelper.m_13859_(new InputStreamReader(resource.m_6679_()));

        // If m_135815_ returns 'skills/combat/sword.json' and m_135827_ returns 'mymod', splitting
        // on slashes and dropping the first segment gives 'mymod:combat.sword.json', and cutting
        // the last five characters gives 'mymod:combat.sword'.
        String[] resourcePath = resource.m_7843_().m_135815_().split("[\\\\/]");
        String id = resource.m_7843_().m_135827_() + ":" + String.join(String.valueOf(SKILL_ID_SEP), Arrays.copyOfRange(resourcePath, 1, resourcePath.length));
        // remove the .json ending
        id = id.substring(0, id.length() - 5);

        // Only RuntimeExceptions thrown from here on become a logged null; failures while reading
        // the JSON above go to the catch in m_6213_ instead.
        try {
            // Each override stays null when its member is absent.
            String nameOverride = null;
            if (json.has("name_override")) {
                nameOverride = json.get("name_override").getAsString();
            }
            String descriptionOverride = null;
            if (json.has("description_override")) {
                descriptionOverride = json.get("description_override").getAsString();
            }

            JsonObject unlockJson = json.getAsJsonObject("unlock");
            SkillStimulus unlockStimulus = SkillStimulus.deserialize(unlockJson, context);

            JsonObject levelJson = json.getAsJsonObject("level");
            SkillStimulus levelStimulus = SkillStimulus.deserialize(levelJson, context);

            JsonObject effectJson = json.getAsJsonObject("effect");
            SkillEffectRoot effect = SkillEffect.deserializeRoot(effectJson, SERVER_RESOURCES, context);

            JsonArray evolutionsJson = json.getAsJsonArray("evolutions");
            SkillEvolutions evolutions = new SkillEvolutions(id).fromJson(evolutionsJson);

            return new Skill(id, nameOverride, descriptionOverride, unlockStimulus, levelStimulus, effect, evolutions);
        } catch (RuntimeException e) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);

            SkillSystemMod.LOGGER.error("could not load skill: '" + resource.m_7843_() + "' error:\n" + sw.toString());
            return null;
        }
    }

    /**
     * Throws for an unknown id instead of returning null.
     */
    public static Skill getSkill(String id) {
        if (!SKILLS.containsKey(id)) {
            throw new IllegalArgumentException("Skill with id \'" + id + "\' doesn't exist");
        }
        return SKILLS.get(id);
    }

    public static void finishLoadingSkills(SkillSystemSavedData savedData, MinecraftServer server) {
        for (Skill skill : SKILLS.values()) {
            skill.finishLoading(savedData, server);
        }
    }

    public static void sendNbtUpdate(ServerLevel world) {
        // Setting an existing key to false is not a structural change to a HashMap, so the put
        // inside this keySet loop does not throw ConcurrentModificationException.
        for (UUID playerId : skillDataDirty.keySet()) {
            if (skillDataDirty.get(playerId)) {
                ServerPlayer player = (ServerPlayer) world.m_46003_(playerId);
                // Players not found in this world stay dirty and are sent on a later call that
                // does find them.
                if (player == null) {
                    continue;
                }
                PacketHandler.CHANNEL.send(
                        PacketDistributor.PLAYER.with(() -> player), new ClientboundPlayerNbtUpdatePacket(
                                Util.getPlayerData(player)));
                SkillSystemMod.LOGGER.debug("sent nbt update");
                skillDataDirty.put(playerId, false);
            }
        }
    }

    /**
     * Only sets the flag; nothing is sent until the next sendNbtUpdate.
     */
    public static void setSkillDataDirty(ServerPlayer player) {
        skillDataDirty.put(player.m_142081_(), true);
    }
}
