// Stand-in for Minecraft's LootContextParamSets: the parameter sets the mod and game use.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSets {
    public static final LootContextParamSet f_81413_ = new LootContextParamSet();
    public static final LootContextParamSet f_81421_ = new LootContextParamSet();
}
