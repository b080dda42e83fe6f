package net.quadafen.skillsystem.skills.effects;

import java.util.HashMap;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootTable;
import net.quadafen.skillsystem.FuncParser;
import net.quadafen.skillsystem.Util;
import net.quadafen.skillsystem.skills.Skill;

/**
 * When the probability formula's roll passes, rolls the loot table with the player's context and
 * drops every resulting stack at the player.
 */
public class ExtraDropsSkillEffect implements SkillEffect {

    private final LootTable drops;
    private final String probabilityFunc;

    public ExtraDropsSkillEffect(LootTable drops, String probabilityFunc) {
        this.drops = drops;
        this.probabilityFunc = probabilityFunc;
    }

    @Override
    public void triggered(Skill skill, ServerPlayer player, boolean active) {
        FuncParser parser = new FuncParser(probabilityFunc, Util.functionsFromSkills(player));
        // Drops only while active and when the roll passes: p of 1 or more always drops, and a
        // negative p never does.
        if(active && player.m_21187_().nextDouble() <= parser.eval(skill.addLevelAndTierParams(new HashMap<>(), player))) {
            // Each trigger is an independent roll, so repeated triggers can drop different items.
            // An empty result spawns nothing.
            List<ItemStack> items = drops.m_79129_(Util.getStandardLootContext(player));
            for (ItemStack itemStack : items) {
                // Spawned 0.1 above the player's y so the items appear just above the feet.
                player.m_183503_().m_7967_(
                     new ItemEntity(player.m_183503_(), player.m_20185_(), player.m_20186_() + 0.1,
                        player.m_20189_(), itemStack));
            }
        }
    }

    @Override
    public String getId() {
        return "skillsystem:extra_drops";
    }
}
