/*
 * Wraps another effect, passing it active only when a loot condition holds for the player's
 * standard loot context; loading is delegated to the wrapped effect.
 */
package net.quadafen.skillsystem.skills.effects;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.quadafen.skillsystem.SkillSystemSavedData;
import net.quadafen.skillsystem.Util;
import net.quadafen.skillsystem.skills.Skill;

public class ConditionalSkillEffect implements SkillEffect {
    private final SkillEffect effect;
    private final LootItemCondition condition;

    public ConditionalSkillEffect(SkillEffect effect, LootItemCondition condition) {
        this.effect = effect;
        this.condition = condition;
    }

    @Override
    public String getId() {
        return "skillsystem:conditional";
    }

    @Override
    public void triggered(Skill skill, ServerPlayer player, boolean active) {
        // Short-circuits: the condition is tested only when active is true, and a failed test
        // still forwards the trigger as inactive so the inner effect can undo itself.
        effect.triggered(skill, player, active && condition.test(Util.getStandardLootContext(player)));
    }

    @Override
    public void finishLoading(SkillSystemSavedData savedData, MinecraftServer server) {
        effect.finishLoading(savedData, server);
    }
}
