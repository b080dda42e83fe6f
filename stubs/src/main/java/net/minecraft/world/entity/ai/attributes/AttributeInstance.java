// Stand-in for Minecraft's AttributeInstance: a base value and modifiers by UUID, applied as
// ADDITION, then MULTIPLY_BASE, then MULTIPLY_TOTAL, clamped to the attribute's bounds.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public Attribute m_22099_() {
        return attribute;
    }


    public void m_22100_(double baseValue) {
        this.baseValue = baseValue;
    }

    public Collection<AttributeModifier> m_22122_() {
        return modifiers.values();
    }

    public AttributeModifier m_22111_(UUID id) {
        return modifiers.get(id);
    }

    public void m_22125_(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.m_22209_(), modifier) != null)
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    public void m_22127_(UUID id) {
        modifiers.remove(id);
    }

    /**
     * This stub recomputes the value on every call, while the game caches it until the base value
     * or a modifier changes.
     */
    public double m_22135_() {
        double value = baseValue;
        for (AttributeModifier modifier : modifiers.values())
            if (modifier.m_22217_() == AttributeModifier.Operation.ADDITION)
                value += modifier.m_22218_();
        double result = value;
        for (AttributeModifier modifier : modifiers.values())
            if (modifier.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE)
                result += value * modifier.m_22218_();
        for (AttributeModifier modifier : modifiers.values())
            if (modifier.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL)
                result *= 1.0 + modifier.m_22218_();
        return attribute.m_6740_(result);
    }
}
