// Stand-in for Minecraft's ResourceManager: lists and opens the files of the server's data.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.util.Collection;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
    Collection<ResourceLocation> m_6540_(String path, Predicate<String> filter);

    Resource m_142591_(ResourceLocation location) throws IOException;
}
