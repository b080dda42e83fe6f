// Stand-in for Minecraft's Block: a registered block with one block state and its own item.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Block extends ForgeRegistryEntry<Block> {
    private final BlockState defaultState = new BlockState(this);
    private Item item;

    public BlockState m_49966_() {
        return defaultState;
    }

    public Item m_5456_() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    @Override
    public String toString() {
        return "Block{" + getRegistryName() + "}";
    }
}
