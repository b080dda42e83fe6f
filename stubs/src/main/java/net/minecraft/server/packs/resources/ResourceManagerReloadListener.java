// Stand-in for Minecraft's ResourceManagerReloadListener: a reload listener that reloads at once.
package net.minecraft.server.packs.resources;

public interface ResourceManagerReloadListener extends PreparableReloadListener {
    void m_6213_(ResourceManager resourceManager);

    @Override
    default void reload(ResourceManager resourceManager) {
        m_6213_(resourceManager);
    }
}
