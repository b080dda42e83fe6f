// Stand-in for Mojang's RenderSystem: shader calls do nothing, textures missing from the class path are reported.
package com.mojang.blaze3d.systems;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.client.main.GameLog;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public final class RenderSystem {
    private static final Set<ResourceLocation> REPORTED = new HashSet<>();

    private RenderSystem() {
    }

    /** setShader. */
    public static void m_157427_(Supplier<ShaderInstance> shader) {
    }

    /** setShaderColor. */
    public static void m_157429_(float r, float g, float b, float a) {
    }

    /** setShaderTexture: prints "missing texture: ns:path" once for a texture not on the class path. */
    public static void m_157456_(int unit, ResourceLocation texture) {
        String file = "assets/" + texture.m_135827_() + "/" + texture.m_135815_();
        if (RenderSystem.class.getClassLoader().getResource(file) == null && REPORTED.add(texture))
            GameLog.print("missing texture: " + texture);
    }
}
