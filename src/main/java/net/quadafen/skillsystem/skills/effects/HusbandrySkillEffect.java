/*
 * Moves the age value of nearby grown animals closer to zero each time it is triggered as active.
 * It selects animals in the player's level within a distance given by a formula of level and tier.
 * They are optionally filtered by a loot condition tested with the animal as the context entity,
 * and then each non-baby's value is lowered by 3.
 */
package net.quadafen.skillsystem.skills.effects;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.quadafen.skillsystem.FuncParser;
import net.quadafen.skillsystem.Util;
import net.quadafen.skillsystem.skills.Skill;

public class HusbandrySkillEffect implements SkillEffect {

    private final LootItemCondition targetCondition;
    private final String maxDistFunc;

    public HusbandrySkillEffect(LootItemCondition targetCondition, String maxDistFunc) {
        this.targetCondition = targetCondition;
        this.maxDistFunc = maxDistFunc;
    }

    @Override
    public String getId() {
        return "skillsystem:husbandry";
    }

    @Override
    public void triggered(Skill skill, ServerPlayer player, boolean active) {
        if (active) {
            FuncParser parser = new FuncParser(maxDistFunc, Util.functionsFromSkills(player));
            Map<String, Double> params = skill.addLevelAndTierParams(new HashMap<>(), player);
            // The distance formula is evaluated again for every candidate animal with the same
            // params; the loot condition is checked only for animals in range, and it is skipped
            // entirely when none is configured.
            List<? extends Animal> animals = player.m_183503_().m_143280_(EntityTypeTest.m_156916_(Animal.class), (animal) -> {
                return animal.m_20182_().m_82554_(player.m_20182_()) <= parser.eval(params) && (targetCondition == null || targetCondition.test(
                    (new LootContext.Builder(player.m_183503_())).m_78977_(player.m_21187_()).m_78972_(LootContextParams.f_81460_, player.m_20182_()).m_78972_(LootContextParams.f_81455_, animal).m_78975_(LootContextParamSets.f_81413_))
                );
            });
            for (Animal animal : animals) {
                // Babies are skipped; for the rest the value drops by 3 and is clamped at 0, e.g.
                // 10 becomes 7 and 2 becomes 0.
                if (!animal.m_6162_()) {
                    animal.m_146762_(Math.max(animal.m_146764_() - 3, 0));
                }
            }
        }
    }
}
