// Stand-in for Minecraft's Stats: the stat types "custom" and "mined", a few custom stats, and a
// mined stat for every block.
package net.minecraft.stats;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class Stats {
    public static final StatType<ResourceLocation> f_12988_ = Registry.m_122961_(Registry.f_122867_, new ResourceLocation("custom"), new StatType<>(Registry.f_122832_));
    public static final StatType<Block> f_12949_ = Registry.m_122961_(Registry.f_122867_, new ResourceLocation("mined"), new StatType<>(Registry.f_122824_));

    static {
        for (String name : new String[] {"jump", "walk_one_cm", "fall_one_cm", "deaths", "play_time"}) {
            ResourceLocation id = new ResourceLocation(name);
            f_12988_.m_12902_(Registry.m_122961_(Registry.f_122832_, id, id));
        }
        Registry.f_122824_.m_123024_().forEach(f_12949_::m_12902_);
    }
}
