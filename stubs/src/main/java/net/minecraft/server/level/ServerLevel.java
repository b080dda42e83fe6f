// Stand-in for Minecraft's ServerLevel: the server's world, with its players, saved data, world
// spawn and placed structures.
package net.minecraft.server.level;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.feature.ConfiguredStructureFeature;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<BlockPos, ConfiguredStructureFeature<?, ?>> structures = new LinkedHashMap<>();

    public ServerLevel(MinecraftServer server, File dataFolder) {
        super(false);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(dataFolder);
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        return players;
    }

    @Override
    public MinecraftServer m_142572_() {
        return server;
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    public BlockPos m_8900_() {
        // This stub gives a fixed spawn, while Minecraft returns the spawn saved in the level
        // data.
        return new BlockPos(0, 64, 0);
    }

    public void placeStructure(BlockPos pos, ConfiguredStructureFeature<?, ?> structure) {
        structures.put(pos, structure);
    }

    /** The nearest placed structure of the tag within the radius (in chunks of 16 blocks). */
    public BlockPos m_207561_(TagKey<ConfiguredStructureFeature<?, ?>> tag, BlockPos from, int radius, boolean skipKnown) {
        // This stub searches only structures given to placeStructure and never reads skipKnown,
        // while Minecraft's search goes through the chunk generator and can find structures not
        // yet generated.
        BlockPos nearest = null;
        double best = Double.MAX_VALUE;
        for (Map.Entry<BlockPos, ConfiguredStructureFeature<?, ?>> entry : structures.entrySet()) {
            BlockPos pos = entry.getKey();
            double dx = pos.m_123341_() - from.m_123341_(), dz = pos.m_123343_() - from.m_123343_();
            double distance = dx * dx + dz * dz;
            if (Registry.f_194567_.isInTag(entry.getValue(), tag) && distance <= radius * 16.0 * radius * 16.0 && distance < best) {
                best = distance;
                nearest = pos;
            }
        }
        return nearest;
    }
}
