/*
 * A criterion trigger that matches its instances against a given advancement by id. The parse
 * override reads the "advancement" key into a TriggerInstance. trigger runs each instance's
 * matches against the advancement it is given, and the serialize override writes the same key
 * back.
 */
package net.quadafen.skillsystem.triggers;

import com.google.gson.JsonObject;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.advancements.critereon.SerializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class AdvancementCompletedTrigger extends SimpleCriterionTrigger<AdvancementCompletedTrigger.TriggerInstance> {
    /**
     * Registered under this id, and also passed to every instance's base constructor.
     */
    public static final ResourceLocation ID = new ResourceLocation("skillsystem", "advancement_completed");

    @Override
    protected TriggerInstance m_7214_(JsonObject json, EntityPredicate.Composite composite, DeserializationContext deserializationContext) {
        // "advancement" is required: if it is missing, get returns null and getAsString throws.
        return new TriggerInstance(composite, new ResourceLocation(json.get("advancement").getAsString()));
    }

    @Override
    public ResourceLocation m_7295_() {
        return ID;
    }

    public void trigger(ServerPlayer player, Advancement advancement) {
        // The predicate runs for each of the player's instances of this trigger, and only
        // instances whose stored id equals the advancement's id pass.
        super.m_66234_(player, triggerInstance -> triggerInstance.matches(advancement));
    }

    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        private final ResourceLocation advancement;

        public TriggerInstance(EntityPredicate.Composite composite, ResourceLocation advancement) {
            super(AdvancementCompletedTrigger.ID, composite);
            this.advancement = advancement;
        }

        public boolean matches(Advancement advancement) {
            // Plain equals against the value returned by the advancement's m_138327_(), so the
            // stored location must carry the same namespace and path.
            return this.advancement.equals(advancement.m_138327_());
        }

        @Override
        public JsonObject m_7683_(SerializationContext serializationContext) {
            JsonObject json = super.m_7683_(serializationContext);
            // Written under the same key the parser reads, so an instance survives a
            // serialize-and-parse round trip.
            json.addProperty("advancement", advancement.toString());
            return json;
        }
    }
}
