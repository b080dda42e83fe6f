// Stand-in for Forge's DistExecutor: runs code meant for one physical side; the stand-in game is
// the client dist.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public class DistExecutor {
    public static final Dist DIST = Dist.CLIENT;

    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (dist == DIST)
            toRun.get().run();
    }
}
