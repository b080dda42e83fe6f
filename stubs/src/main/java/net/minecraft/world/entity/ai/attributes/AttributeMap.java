// Stand-in for Minecraft's AttributeMap: an entity's attribute instances.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

    /** One instance for each attribute the entity type has, at its base value. */
    public AttributeMap(Map<Attribute, Double> baseValues) {
        baseValues.forEach((attribute, value) -> instances.put(attribute, new AttributeInstance(attribute, value)));
    }

    public AttributeInstance m_22146_(Attribute attribute) {
        return instances.get(attribute);
    }

    public Collection<AttributeInstance> m_22170_() {
        return instances.values().stream().filter(instance -> instance.m_22099_().m_22086_()).toList();
    }

    public Collection<AttributeInstance> all() {
        return instances.values();
    }
}
