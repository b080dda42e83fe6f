// Stand-in for Minecraft's ConfiguredStructureFeature: a kind of structure, found by tag; a few
// vanilla ones with their tags.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class ConfiguredStructureFeature<FC, F> {
    public static final ConfiguredStructureFeature<?, ?> VILLAGE_PLAINS = register("village_plains", "village");
    public static final ConfiguredStructureFeature<?, ?> MINESHAFT = register("mineshaft", "mineshaft");
    public static final ConfiguredStructureFeature<?, ?> STRONGHOLD = register("stronghold", "eye_of_ender_located");

    private static ConfiguredStructureFeature<?, ?> register(String name, String tag) {
        ConfiguredStructureFeature<?, ?> feature = Registry.m_122961_(Registry.f_194567_, new ResourceLocation(name), new ConfiguredStructureFeature<>());
        // In this stub these tags are set in code with one feature each; the game loads them from
        // data packs.
        Registry.f_194567_.addToTag(TagKey.m_203882_(Registry.f_122882_, new ResourceLocation(tag)), feature);
        return feature;
    }

    @Override
    public String toString() {
        return String.valueOf(Registry.f_194567_.m_7981_(this));
    }
}
