// Stand-in for Minecraft's PlayerAdvancements: the criteria a player has been awarded.
package net.minecraft.server;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.advancements.Advancement;
import net.minecraft.server.level.ServerPlayer;

public class PlayerAdvancements {
    private final ServerPlayer player;
    private final Set<String> awarded = new HashSet<>();

    public PlayerAdvancements(ServerPlayer player) {
        this.player = player;
    }

    public boolean m_135988_(Advancement advancement, String criterion) {
        // This stub accepts any criterion name and grants no rewards, unlike Minecraft.
        return awarded.add(advancement.m_138327_() + "/" + criterion);
    }

    public ServerPlayer player() {
        return player;
    }
}
