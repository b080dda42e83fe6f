// Stand-in for Minecraft's Items: the blocks' items and one damageable tool.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class Items {
    public static final Item f_42594_ = block(Blocks.f_50069_);
    public static final Item f_42329_ = block(Blocks.f_50493_);
    public static final Item f_42413_ = block(Blocks.f_49997_);
    public static final Item f_42416_ = block(Blocks.f_49996_);
    public static final Item f_42415_ = block(Blocks.f_50089_);
    public static final Item f_42385_ = Registry.m_122961_(Registry.f_122827_, new net.minecraft.resources.ResourceLocation("iron_pickaxe"), new Item(250));

    private static Item block(Block block) {
        // Registers a plain Item, where Minecraft's Items registers a BlockItem for each block.
        Item item = Registry.m_122961_(Registry.f_122827_, block.getRegistryName(), new Item(0));
        block.setItem(item);
        return item;
    }
}
