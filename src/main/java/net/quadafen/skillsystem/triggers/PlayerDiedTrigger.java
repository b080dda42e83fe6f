/*
 * A criterion trigger with no condition of its own. Parsing builds an instance from the composite
 * alone and ignores any other keys. trigger accepts every instance for the given player.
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

public class PlayerDiedTrigger extends SimpleCriterionTrigger<PlayerDiedTrigger.TriggerInstance> {
    public static final ResourceLocation ID = new ResourceLocation("skillsystem", "player_died");

    @Override
    protected TriggerInstance m_7214_(JsonObject json, EntityPredicate.Composite composite, DeserializationContext context) {
        return new TriggerInstance(composite);
    }

    @Override
    public ResourceLocation m_7295_() {
        return ID;
    }

    public void trigger(ServerPlayer player) {
        // The predicate is always true, so the only filtering is whatever the base class applies
        // around it.
        super.m_66234_(player, triggerInstance -> true);
    }

    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        public TriggerInstance(EntityPredicate.Composite composite) {
            super(PlayerDiedTrigger.ID, composite);
        }

        @Override
        public JsonObject m_7683_(SerializationContext serializationContext) {
            // Adds nothing to the base output, which matches a parse that reads no keys of its
            // own.
            return super.m_7683_(serializationContext);
        }
    }
}
