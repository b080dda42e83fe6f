// Stand-in for Minecraft's MobEffects: a few vanilla status effects.
package net.minecraft.world.effect;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class MobEffects {
    public static final MobEffect f_19596_ = register("speed");
    public static final MobEffect f_19598_ = register("haste");
    public static final MobEffect f_19605_ = register("regeneration");
    public static final MobEffect f_19606_ = register("resistance");
    public static final MobEffect f_19611_ = register("night_vision");
    public static final MobEffect f_19614_ = register("poison");

    private static MobEffect register(String name) {
        // This stub registers bare effects with no category, colour or attribute modifiers, unlike
        // Minecraft's.
        return Registry.m_122961_(Registry.f_122823_, new ResourceLocation(name), new MobEffect());
    }
}
