// Stand-in for Minecraft's PredicateManager: the data pack's named loot predicates (none here).
package net.minecraft.world.level.storage.loot;

public class PredicateManager {
}
