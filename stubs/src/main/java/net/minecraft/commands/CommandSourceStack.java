// Stand-in for Minecraft's CommandSourceStack: who runs a command (name, permission level, entity)
// and where its feedback goes.
package net.minecraft.commands;

import net.minecraft.client.main.GameLog;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack implements SharedSuggestionProvider {
    private final MinecraftServer server;
    private final String name;
    private final int permission;
    private final Entity entity;
    private final boolean silent;

    public CommandSourceStack(MinecraftServer server, String name, int permission, Entity entity, boolean silent) {
        this.server = server;
        this.name = name;
        this.permission = permission;
        this.entity = entity;
        this.silent = silent;
    }

    public boolean m_6761_(int level) {
        return permission >= level;
    }

    public CommandSourceStack m_81325_(int level) {
        return new CommandSourceStack(server, name, level, entity, silent);
    }

    public CommandSourceStack m_81324_() {
        return new CommandSourceStack(server, name, permission, entity, true);
    }

    public MinecraftServer m_81377_() {
        return server;
    }

    public Entity m_81373_() {
        return entity;
    }

    /**
     * The broadcast flag is ignored, so nobody else hears of it. With the flag set, Minecraft also
     * tells online operators and the server log, as its game rules allow.
     */
    public void m_81354_(Component message, boolean broadcastToAdmins) {
        if (!silent)
            GameLog.print("[" + name + "] " + message.getString());
    }

    public void m_81352_(Component message) {
        if (!silent)
            GameLog.print("[" + name + "] failed: " + message.getString());
    }
}
