// Stand-in for Minecraft's AbstractCriterionTriggerInstance: a trigger id and a player condition.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;

/**
 * Unlike Minecraft's, m_7683_ returns an empty JSON object and never writes the player condition
 * into it.
 */
public abstract class AbstractCriterionTriggerInstance implements CriterionTriggerInstance {
    private final ResourceLocation criterion;
    private final EntityPredicate.Composite player;

    public AbstractCriterionTriggerInstance(ResourceLocation criterion, EntityPredicate.Composite player) {
        this.criterion = criterion;
        this.player = player;
    }

    @Override
    public ResourceLocation m_7294_() {
        return criterion;
    }


    @Override
    public JsonObject m_7683_(SerializationContext context) {
        return new JsonObject();
    }
}
