// Stand-in for Minecraft's BlockState: a block as placed, tested against blocks and block tags.
package net.minecraft.world.level.block.state;

import net.minecraft.core.Registry;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block m_60734_() {
        return block;
    }

    public boolean m_60713_(Block other) {
        return block == other;
    }

    public boolean m_204336_(TagKey<Block> tag) {
        return Registry.f_122824_.isInTag(block, tag);
    }

    @Override
    public String toString() {
        return String.valueOf(block.getRegistryName());
    }
}
