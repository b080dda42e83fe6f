// Stand-in for Minecraft's Resource: one file of a pack, closed once it is read.
package net.minecraft.server.packs.resources;

import java.io.Closeable;
import java.io.InputStream;

import net.minecraft.resources.ResourceLocation;

public interface Resource extends Closeable {
    ResourceLocation m_7843_();

    InputStream m_6679_();
}
