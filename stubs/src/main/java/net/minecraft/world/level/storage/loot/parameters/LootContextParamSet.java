// Stand-in for Minecraft's LootContextParamSet: names what a loot context is made for.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSet {
}
