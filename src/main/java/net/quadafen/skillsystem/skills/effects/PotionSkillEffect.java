/*
 * Applies a potion effect to the player when triggered as active, with duration and amplifier
 * drawn per trigger from number providers. An inactive trigger does nothing, so the effect simply
 * runs out.
 */
package net.quadafen.skillsystem.skills.effects;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.quadafen.skillsystem.NumberProvider;
import net.quadafen.skillsystem.skills.Skill;

public class PotionSkillEffect implements SkillEffect {

    private final MobEffect mobEffect;
    private final NumberProvider amplifier;
    private final NumberProvider duration;

    public PotionSkillEffect(ResourceLocation mobEffectRL, NumberProvider amplifier, NumberProvider duration) {
        // The effect is resolved once, here at construction, rather than on every trigger.
        RegistryAccess registryAccess = RegistryAccess.m_206165_(Registry.f_122897_);
        Registry<MobEffect> registry = registryAccess.m_6632_(Registry.f_122900_).get();
        this.mobEffect = registry.m_7745_(mobEffectRL);
        this.amplifier = amplifier;
        this.duration = duration;
    }

    @Override
    public String getId() {
        return "skillsystem:potion";
    }

    @Override
    public void triggered(Skill skill, ServerPlayer player, boolean active) {
        if(active) {
            // Provider values are truncated to int, e.g. a duration of 59.9 ticks becomes 59; the
            // two false flags make it non-ambient and hide its particles.
            player.m_7292_(new MobEffectInstance(mobEffect, (int)this.duration.getNumber(player, skill), (int)this.amplifier.getNumber(player, skill), false, false));
        }
    }
}
