// Stand-in for Minecraft's Criterion: a trigger instance read from "trigger" and "conditions".
package net.minecraft.advancements;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.resources.ResourceLocation;

public class Criterion {
    private final CriterionTriggerInstance trigger;

    public Criterion(CriterionTriggerInstance trigger) {
        this.trigger = trigger;
    }

    public CriterionTriggerInstance m_11416_() {
        return trigger;
    }

    public static Criterion m_11417_(JsonObject json, DeserializationContext context) {
        if (!json.has("trigger"))
            throw new JsonSyntaxException("Missing trigger, expected to find a string");
        ResourceLocation id = new ResourceLocation(json.get("trigger").getAsString());
        CriterionTrigger<?> criterionTrigger = CriteriaTriggers.m_10597_(id);
        if (criterionTrigger == null)
            throw new JsonSyntaxException("Invalid criterion trigger: " + id);
        // A "conditions" value that is not an object fails with ClassCastException here, where
        // Minecraft's GsonHelper throws JsonSyntaxException.
        JsonObject conditions = json.has("conditions") ? json.getAsJsonObject("conditions") : new JsonObject();
        return new Criterion(criterionTrigger.m_5868_(conditions, context));
    }
}
