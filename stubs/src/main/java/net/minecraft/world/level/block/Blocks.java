// Stand-in for Minecraft's Blocks: the few vanilla blocks the stand-in game places.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Blocks {
    public static final Block f_50016_ = register("air");
    public static final Block f_50069_ = register("stone");
    public static final Block f_50493_ = register("dirt");
    public static final Block f_49997_ = register("coal_ore");
    public static final Block f_49996_ = register("iron_ore");
    public static final Block f_50089_ = register("diamond_ore");

    static {
        // In this stub the forge:ores tag is fixed in code to three ores; the game fills tags from
        // data packs.
        Registry.f_122824_.addToTag(TagKey.m_203882_(Registry.f_122901_, new ResourceLocation("forge", "ores")), f_49997_, f_49996_, f_50089_);
    }

    private static Block register(String name) {
        return Registry.m_122961_(Registry.f_122824_, new ResourceLocation(name), new Block());
    }
}
