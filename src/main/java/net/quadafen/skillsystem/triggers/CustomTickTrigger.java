/*
 * A criterion trigger that compares a player's distance from a spawn position against an optional
 * minimum. Parsing reads "min_spawnpoint_distance" as a NumberProvider only when the key is
 * present and leaves it null otherwise. matches accepts every player when it is null. trigger
 * passes the player to each instance, and serialization writes the provider back only when it
 * exists.
 */
package net.quadafen.skillsystem.triggers;

import com.google.gson.JsonObject;

import javax.annotation.Nullable;

import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.advancements.critereon.SerializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.quadafen.skillsystem.NumberProvider;

public class CustomTickTrigger extends SimpleCriterionTrigger<CustomTickTrigger.TriggerInstance> {
    public static final ResourceLocation ID = new ResourceLocation("skillsystem", "custom_tick");

    @Override
    protected TriggerInstance m_7214_(JsonObject json, EntityPredicate.Composite composite, DeserializationContext deserializationContext) {
        // Null means the instance has no distance condition at all.
        NumberProvider minSpawnpointDistance = null;
        if (json.has("min_spawnpoint_distance")) {
            minSpawnpointDistance = NumberProvider.fromJson(json, "min_spawnpoint_distance");
        }
        return new TriggerInstance(composite, minSpawnpointDistance);
    }

    @Override
    public ResourceLocation m_7295_() {
        return ID;
    }

    public void trigger(ServerPlayer player) {
        super.m_66234_(player, triggerInstance -> triggerInstance.matches(player));
    }

    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        @Nullable
        private final NumberProvider minSpawnpointDistance;

        public TriggerInstance(EntityPredicate.Composite composite, @Nullable NumberProvider minSpawnpointDistance) {
            super(CustomTickTrigger.ID, composite);
            this.minSpawnpointDistance = minSpawnpointDistance;
        }

        public boolean matches(ServerPlayer player) {
            BlockPos spawnPos = player.m_8961_();
            // When the player's own position is null, the position from m_183503_().m_8900_() is
            // used instead, so the distance always has a position to measure from.
            if (spawnPos == null) {
                spawnPos = player.m_183503_().m_8900_();
            }
            // The minimum is evaluated for this player and compared with the square root of
            // m_123331_'s result. For example, a minimum of 100 and a result of 14400 give a root
            // of 120, so the player matches. The comparison is inclusive.
            return minSpawnpointDistance == null || minSpawnpointDistance.getNumber(player, null)
                    <= Math.sqrt(spawnPos.m_123331_(player.m_142538_()));
        }

        @Override
        public JsonObject m_7683_(SerializationContext serializationContext) {
            JsonObject json = super.m_7683_(serializationContext);
            if (minSpawnpointDistance != null) {
                // Written back under the key the parser checks, so an instance without a provider
                // round-trips without the key.
                minSpawnpointDistance.writeToJsonObject(json, "min_spawnpoint_distance");
            }
            return json;
        }
    }
}
