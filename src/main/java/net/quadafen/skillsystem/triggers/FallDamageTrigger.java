/*
 * A criterion trigger that passes when a reported damage amount reaches a threshold read from the
 * criterion JSON. trigger hands the amount to each of the player's instances, matches compares it
 * with the stored minimum, and serialization writes the minimum back under the same key.
 */
package net.quadafen.skillsystem.triggers;

import com.google.gson.JsonObject;

import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.advancements.critereon.SerializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class FallDamageTrigger extends SimpleCriterionTrigger<FallDamageTrigger.TriggerInstance> {
    public static final ResourceLocation ID = new ResourceLocation("skillsystem", "fall_damage");

    protected TriggerInstance m_7214_(JsonObject json, EntityPredicate.Composite composite, DeserializationContext context) {
        // "min_damage" is required: if the key is missing, get returns null and getAsFloat throws.
        return new TriggerInstance(composite, json.get("min_damage").getAsFloat());
    }

    public ResourceLocation m_7295_() {
        return ID;
    }

    public void trigger(ServerPlayer player, float damage) {
        super.m_66234_(player, triggerInstance -> triggerInstance.matches(damage));
    }

    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        private final float minDamage;

        public TriggerInstance(EntityPredicate.Composite composite, float minDamage) {
            super(FallDamageTrigger.ID, composite);
            this.minDamage = minDamage;
        }

        public boolean matches(float damage) {
            // The comparison is inclusive: with a minimum of 3.0, a damage of 3.0 matches and 2.9
            // does not.
            return damage >= minDamage;
        }

        @Override
        public JsonObject m_7683_(SerializationContext serializationContext) {
            JsonObject json = super.m_7683_(serializationContext);
            // Written under the same key the parser reads, so the threshold survives a round trip.
            json.addProperty("min_damage", minDamage);
            return json;
        }
    }
}
