/*
 * Keeps one attribute modifier per skill on the player, keyed by the skill's UUID, whose amount
 * comes from a formula of the skill's level L and tier T. The triggered method looks up the
 * attribute by its resource location in the server's registry. It removes the modifier when the
 * skill is inactive or its level is -1, and otherwise adds or replaces it. The update method
 * re-triggers as active, so a changed level or tier is picked up.
 */
package net.quadafen.skillsystem.skills.effects;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.quadafen.skillsystem.FuncParser;
import net.quadafen.skillsystem.SkillSystemMod;
import net.quadafen.skillsystem.Util;
import net.quadafen.skillsystem.skills.Skill;

public class AttributeSkillEffect implements SkillEffect {

    /**
     * Maps the config keywords to the three modifier operations; any other keyword has no entry
     * here.
     */
    public static final Map<String, AttributeModifier.Operation> OPERATION_MAP = Map.of(
            "add", AttributeModifier.Operation.ADDITION,
            "mul_base", AttributeModifier.Operation.MULTIPLY_BASE,
            "mul", AttributeModifier.Operation.MULTIPLY_TOTAL
    );

    private final Attribute attribute = null;
    private final ResourceLocation attributeRL;
    private final AttributeModifier.Operation operation;
    private final String valueFunc;

    public AttributeSkillEffect(ResourceLocation attribute, AttributeModifier.Operation operation, String valueFunc) {
        this.attributeRL = attribute;
        this.operation = operation;
        this.valueFunc = valueFunc;
    }

    /**
     * Builds a fresh parser on each call, with the functions Util derives from the player's
     * skills, and binds L and T; e.g. a formula 0.5*L at level 4 gives 2.0.
     */
    public double getValue(ServerPlayer player, int skillLevel, int skillTier) {
        FuncParser parser = new FuncParser(valueFunc, Util.functionsFromSkills(player));
        HashMap<String, Double> params = new HashMap<>();
        params.put("L", (double)skillLevel);
        params.put("T", (double)skillTier);
        return parser.eval(params);
    }
    public AttributeModifier.Operation getOperation() {
        return operation;
    }

    public Attribute getAttribute(MinecraftServer server) {
        // Resolved on every call from the server's registry access; orElseThrow throws if that
        // registry is absent.
        return server.m_206579_().m_6632_(Registry.f_122916_).orElseThrow().m_7745_(attributeRL);
    }

    @Override
    public String getId() {
        return "skillsystem:attribute";
    }

    @Override
    public void triggered(Skill skill, ServerPlayer player, boolean active) {
        if(getAttribute(player.m_183503_().m_142572_()) == null) {
            SkillSystemMod.LOGGER.error("failed to get attribute!");
            return;
        }

        AttributeInstance attr = player.m_21051_(getAttribute(player.m_183503_().m_142572_()));
        if (attr == null) {
            SkillSystemMod.LOGGER.error("player does not have attribute {}", getAttribute(player.m_183503_().m_142572_()).m_22087_());
            return;
        }

        int level = skill.getEffectiveLevelOf(player);

        // Level -1 and an inactive trigger both remove the modifier; removing by the skill's UUID
        // touches only this skill's modifier.
        if(level == -1 || !active) {
            attr.m_22127_(skill.getUuid());
            return;
        }

        double value = getValue(player, level, skill.getTierOf(player));

        // only replace the modifier if it is missing or differs from the current value
        final AttributeModifier modifier = attr.m_22111_(skill.getUuid());
        if(modifier == null) {
            attr.m_22125_(new AttributeModifier(skill.getUuid(), "skillsystem_" + skill.getId(), value, getOperation()));
            return;
        } else if(modifier.m_22217_() == getOperation() && modifier.m_22218_() == value) {
            return;
        }

        // The old modifier carries the same UUID, so it is removed before the new one is added.
        attr.m_22127_(skill.getUuid());
        attr.m_22125_(new AttributeModifier(skill.getUuid(), "skillsystem_" + skill.getId(), value, getOperation()));
    }

    @Override
    public void update(Skill skill, ServerPlayer player) {
        triggered(skill, player, true);
    }
}
