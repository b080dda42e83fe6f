// Stand-in for Minecraft's ServerPlayer: a player on the server, with its stats, advancements and
// respawn position (none); chat sent to it is printed.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.client.main.GameLog;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private final ServerStatsCounter stats = new ServerStatsCounter();

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
    }

    @Override
    public ServerLevel m_183503_() {
        return (ServerLevel) level;
    }

    @Override
    public MinecraftServer m_20194_() {
        return server;
    }

    public ServerStatsCounter m_8951_() {
        return stats;
    }

    public PlayerAdvancements m_8960_() {
        return server.getPlayerAdvancements(this);
    }

    /** No bed or respawn anchor sets a respawn position in the stand-in game. */
    public BlockPos m_8961_() {
        return null;
    }

    @Override
    public void m_6352_(Component message, UUID sender) {
        GameLog.print("[chat to " + getScoreboardName() + "] " + message.getString());
    }
}
