// Stand-in for Minecraft's (integrated) server: the overworld, its players, the commands, the
// functions and the loaded data pack resources.
package net.minecraft.server;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.main.GameLog;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class MinecraftServer {
    private final ServerLevel overworld;
    private final Commands commands = new Commands();
    private final ServerFunctionManager functions = new ServerFunctionManager(this);
    private final ReloadableServerResources resources;
    private final Map<UUID, PlayerAdvancements> advancements = new HashMap<>();

    public MinecraftServer(File worldFolder, ReloadableServerResources resources) {
        this.overworld = new ServerLevel(this, new File(worldFolder, "data"));
        this.resources = resources;
    }

    public ServerLevel m_129783_() {
        return overworld;
    }

    public RegistryAccess.Frozen m_206579_() {
        return RegistryAccess.m_206165_(Registry.f_122897_);
    }

    public ServerFunctionManager m_129890_() {
        return functions;
    }

    public Commands m_129892_() {
        return commands;
    }

    public ReloadableServerResources resources() {
        return resources;
    }

    /** The server console: permission level 4, feedback printed. */
    public CommandSourceStack m_129893_() {
        return new CommandSourceStack(this, "Server", 4, null, false);
    }

    public List<ServerPlayer> getPlayers() {
        return overworld.m_6907_();
    }

    public ServerPlayer getPlayer(String name) {
        return getPlayers().stream().filter(p -> p.getScoreboardName().equals(name)).findFirst().orElse(null);
    }

    /** One per player UUID, as the host's player list keeps it: a respawned player gets the same one. */
    public PlayerAdvancements getPlayerAdvancements(ServerPlayer player) {
        return advancements.computeIfAbsent(player.m_142081_(), id -> new PlayerAdvancements(player));
    }

    /** At a logout, so a later login starts a fresh one. */
    public void removePlayerAdvancements(ServerPlayer player) {
        advancements.remove(player.m_142081_());
    }

    public void broadcast(String message) {
        GameLog.print(message);
    }
}
