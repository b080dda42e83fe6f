// Stand-in for Minecraft's BlockPos: the block that holds a point (coordinates floored).
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public BlockPos(double x, double y, double z) {
        super((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public BlockPos(Vec3 pos) {
        this(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }
}
