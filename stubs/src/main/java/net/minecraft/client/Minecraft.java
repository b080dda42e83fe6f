// Stand-in for Minecraft's client: the local player, its level and the open screen (427x240).
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.GameLog;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer f_91074_;
    public Screen f_91080_;
    private MinecraftServer singleplayerServer;


    public void setSingleplayerServer(MinecraftServer server) {
        this.singleplayerServer = server;
    }

    /** The server's copy of the local player, found by its UUID. */
    public ServerPlayer localServerPlayer() {
        if (singleplayerServer == null || f_91074_ == null)
            return null;
        return (ServerPlayer) singleplayerServer.m_129783_().m_46003_(f_91074_.m_142081_());
    }

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /** Opens a screen (initialised at 427x240), or closes the open one with null. */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        GameLog.print(screen == null ? "screen closed" : "screen opened: " + screen.getTitle().getString());
        if (screen != null)
            screen.m_6575_(this, 427, 240);
    }
}
