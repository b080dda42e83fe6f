/*
 * Runs on the client when the mod's clientbound packets arrive: it replaces the local player's
 * skill data, plays a sound at a given position, or hands skill evolution data to ClientData.
 */
package net.quadafen.skillsystem.client;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.network.NetworkEvent;
import net.quadafen.skillsystem.ClientData;
import net.quadafen.skillsystem.SkillSystemMod;
import net.quadafen.skillsystem.gui.SkillMenuScreen;
import net.quadafen.skillsystem.packets.ClientboundPlaySoundPacket;
import net.quadafen.skillsystem.packets.ClientboundPlayerNbtUpdatePacket;
import net.quadafen.skillsystem.packets.ClientboundSkillEvolutionsPacket;

/**
 * Client-side handlers for clientbound packets. Each sets success to true once it has run.
 */
public class ClientPacketHandler {
	public static void handle(ClientboundPlayerNbtUpdatePacket msg, Supplier<NetworkEvent.Context> ctx, AtomicBoolean success) {
		// Writes the packet's compound into the same PlayerPersisted/skillsystem slot that
		// Util.getPlayerData reads, replacing all earlier client-side skill data instead of
		// merging with it.
		CompoundTag data = Minecraft.m_91087_().f_91074_.getPersistentData();
		if (!data.m_128441_("PlayerPersisted"))
			data.m_128365_("PlayerPersisted", new CompoundTag());
		data.m_128469_("PlayerPersisted").m_128365_("skillsystem", msg.nbt);
        SkillSystemMod.LOGGER.debug("received ClientboundPlayerNbtUpdatePacket");
        // An open skill menu is refreshed so it shows the new data; other screens are left alone.
        if (Minecraft.m_91087_().f_91080_ instanceof SkillMenuScreen menuScreen) {
            menuScreen.updateScreen();
            SkillSystemMod.LOGGER.debug("updating screen");
        }
        success.set(true);
	}
	
	public static void handle(ClientboundPlaySoundPacket msg, Supplier<NetworkEvent.Context> ctx, AtomicBoolean success) {
		LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // Builds the SoundEvent from the packet's sound field and plays it at msg.pos with the
        // packet's source, volume and pitch.
        player.m_183503_().m_5594_(player, msg.pos, new SoundEvent(msg.sound), msg.source, msg.volume, msg.pitch);
        success.set(true);
	}
	
	public static void handle(ClientboundSkillEvolutionsPacket msg, Supplier<NetworkEvent.Context> ctx, AtomicBoolean success) {
		ClientData.receiveSkillEvolutions(msg);
        success.set(true);
	}
}
