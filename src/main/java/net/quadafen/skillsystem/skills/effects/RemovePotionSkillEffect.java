/*
 * Clears a named potion effect from the player when triggered as active, but only if its remaining
 * duration is at most a threshold given by a number provider.
 */
package net.quadafen.skillsystem.skills.effects;

import java.util.ArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.quadafen.skillsystem.NumberProvider;
import net.quadafen.skillsystem.skills.Skill;

public class RemovePotionSkillEffect implements SkillEffect {


    /**
     * Threshold compared against the remaining duration of each matching effect.
     */
    private NumberProvider duration;
    private ResourceLocation potion;

    public RemovePotionSkillEffect(NumberProvider duration, ResourceLocation potion){
        this.duration = duration;
        this.potion = potion;
    }

    @Override
    public void triggered(Skill skill, ServerPlayer player, boolean active) {
        if(active) {
            // collect matching effects first to avoid modifying the collection while iterating
            ArrayList<MobEffect> effectsToRemove = new ArrayList<>();
            for (MobEffectInstance effect : player.m_21220_()) {
                // Matched by registry name against the configured location.
                if (effect.m_19544_().getRegistryName().equals(potion)) {
                    // The remaining duration is compared, not the starting one; e.g. threshold 200
                    // removes an effect with 150 ticks left but keeps one with 300. The provider
                    // is evaluated once per matching effect.
                    if(effect.m_19557_() <= duration.getNumber(player, skill)){
                        effectsToRemove.add(effect.m_19544_());
                    }
                }
            }
            for(MobEffect effect : effectsToRemove){
                player.m_21195_(effect);
            }
        }
    }

    @Override
    public String getId() {
        return "skillsystem:remove_potion";
    }
}
