/*
 * Sets up the mod's single network channel and registers its five message types, two sent to the
 * server and three to the client, each with its encoder, decoder and handler. init must run before
 * any packet is sent on CHANNEL, and both sides must register the same types in the same order.
 */
package net.quadafen.skillsystem.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.quadafen.skillsystem.packets.ClientboundPlaySoundPacket;
import net.quadafen.skillsystem.packets.ClientboundPlayerNbtUpdatePacket;
import net.quadafen.skillsystem.packets.ClientboundSkillEvolutionsPacket;
import net.quadafen.skillsystem.packets.ServerboundEvolveSkillPacket;
import net.quadafen.skillsystem.packets.ServerboundSkillConfigurationPacket;

public class PacketHandler
{
    /**
     * Both acceptance checks compare against this string, so a client and server whose versions
     * differ will not connect on this channel.
     */
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("skillsystem", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    public static void init()
    {
        // Each registration takes the next index as its discriminator, so a packet's wire id is
        // its position in this sequence. Moving or inserting a registration renumbers every packet
        // after it; ServerboundSkillConfigurationPacket is currently 4.
        int index = 0;

        CHANNEL.messageBuilder(ServerboundEvolveSkillPacket.class, index++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(ServerboundEvolveSkillPacket::encode)
                .decoder(ServerboundEvolveSkillPacket::decode)
                .consumer(ServerboundEvolveSkillPacket::handle)
                .add();

        CHANNEL.messageBuilder(ClientboundPlayerNbtUpdatePacket.class, index++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(ClientboundPlayerNbtUpdatePacket::encode)
                .decoder(ClientboundPlayerNbtUpdatePacket::decode)
                .consumer(ClientboundPlayerNbtUpdatePacket::handle)
                .add();

        CHANNEL.messageBuilder(ClientboundSkillEvolutionsPacket.class, index++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(ClientboundSkillEvolutionsPacket::encode)
                .decoder(ClientboundSkillEvolutionsPacket::decode)
                .consumer(ClientboundSkillEvolutionsPacket::handle)
                .add();

        CHANNEL.messageBuilder(ClientboundPlaySoundPacket.class, index++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(ClientboundPlaySoundPacket::encode)
                .decoder(ClientboundPlaySoundPacket::decode)
                .consumer(ClientboundPlaySoundPacket::handle)
                .add();

        CHANNEL.messageBuilder(ServerboundSkillConfigurationPacket.class, index++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(ServerboundSkillConfigurationPacket::encode)
                .decoder(ServerboundSkillConfigurationPacket::decode)
                .consumer(ServerboundSkillConfigurationPacket::handle)
                .add();
    }
}
