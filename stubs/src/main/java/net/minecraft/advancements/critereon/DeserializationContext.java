// Stand-in for Minecraft's DeserializationContext: the id being read and the predicate manager.
package net.minecraft.advancements.critereon;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.PredicateManager;

public class DeserializationContext {
    private final ResourceLocation id;
    private final PredicateManager predicateManager;

    public DeserializationContext(ResourceLocation id, PredicateManager predicateManager) {
        this.id = id;
        this.predicateManager = predicateManager;
    }

}
