// Stand-in for Minecraft's Resource: one file of a pack.
package net.minecraft.server.packs.resources;

import java.io.InputStream;

import net.minecraft.resources.ResourceLocation;

public interface Resource {
    ResourceLocation m_7843_();

    InputStream m_6679_();
}
