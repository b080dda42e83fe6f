// Stand-in for Minecraft's ClientLevel: the client's view of the world; sounds are printed.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.main.GameLog;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final List<Player> players = new ArrayList<>();

    public ClientLevel() {
        super(true);
    }

    @Override
    public List<Player> m_6907_() {
        return players;
    }

    @Override
    public MinecraftServer m_142572_() {
        return null;
    }

    @Override
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Prints the sound instead of playing it, unlike Minecraft's ClientLevel, which plays it
        // through the client's sound manager.
        GameLog.print("sound " + sound.m_11660_() + " at " + pos + " (" + source + ", volume " + volume + ", pitch " + pitch + ")");
    }
}
