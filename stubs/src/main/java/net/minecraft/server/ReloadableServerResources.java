// Stand-in for Minecraft's ReloadableServerResources: what the server loads from its data packs.
package net.minecraft.server;

import net.minecraft.world.level.storage.loot.LootTables;
import net.minecraft.world.level.storage.loot.PredicateManager;

public class ReloadableServerResources {
    /**
     * All three start empty in this stub, while Minecraft fills them by loading the data packs.
     */
    private final ServerFunctionLibrary functionLibrary = new ServerFunctionLibrary();
    private final PredicateManager predicateManager = new PredicateManager();
    private final LootTables lootTables = new LootTables();

    public ServerFunctionLibrary m_206860_() {
        return functionLibrary;
    }

    public PredicateManager m_206881_() {
        return predicateManager;
    }

    public LootTables m_206885_() {
        return lootTables;
    }
}
