/*
 * Each test builds one of the mod's packets, encodes it into a FriendlyByteBuf, decodes a new
 * packet from a second buffer over the written bytes, and compares their fields. roundTrip also
 * requires the decoder to consume every byte, which catches a field that is written but never
 * read. The packets covered are the player NBT update, sound, skill evolutions, evolve and
 * configuration packets.
 */
package net.quadafen.skillsystem.packets;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonParser;

import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.quadafen.skillsystem.skills.SkillEvolutions;

import org.junit.jupiter.api.Test;

/**
 * Each packet read back from the bytes it wrote holds what went in.
 */
class PacketsTest {
    private static <M> M roundTrip(M message, BiConsumer<M, FriendlyByteBuf> encode, Function<FriendlyByteBuf, M> decode) {
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        encode.accept(message, buffer);
        // A new buffer over only the written bytes means decode sees exactly what encode produced,
        // with its own read position.
        FriendlyByteBuf received = new FriendlyByteBuf(buffer.toByteArray());
        M copy = decode.apply(received);
        assertEquals(0, received.readableBytes());
        return copy;
    }

    @Test
    void playerNbtUpdate() {
        // The tag mixes an int, a boolean, a nested compound and a UUID, and is then compared
        // whole with CompoundTag equality.
        CompoundTag skill = new CompoundTag();
        skill.m_128405_("level", 3);
        skill.m_128379_("leveling", true);
        CompoundTag skills = new CompoundTag();
        skills.m_128365_("ex:mining", skill);
        CompoundTag nbt = new CompoundTag();
        nbt.m_128405_("skillPoints", 7);
        nbt.m_128365_("skills", skills);
        nbt.m_128362_("id", UUID.randomUUID());

        var copy = roundTrip(new ClientboundPlayerNbtUpdatePacket(nbt), ClientboundPlayerNbtUpdatePacket::encode, ClientboundPlayerNbtUpdatePacket::decode);
        assertEquals(nbt, copy.nbt);
    }

    @Test
    void playSound() {
        var packet = new ClientboundPlaySoundPacket(new ResourceLocation("minecraft:block.note_block.bell"), SoundSource.PLAYERS,
                new BlockPos(-3, 64, 12), 0.5f, 1.25f);
        var copy = roundTrip(packet, ClientboundPlaySoundPacket::encode, ClientboundPlaySoundPacket::decode);
        assertEquals(packet.sound, copy.sound);
        assertEquals(packet.source, copy.source);
        assertEquals(packet.pos, copy.pos);
        assertEquals(packet.volume, copy.volume);
        assertEquals(packet.pitch, copy.pitch);
    }

    @Test
    void skillEvolutions() {
        var packet = new ClientboundSkillEvolutionsPacket();
        // One base skill gets two evolutions, one weighted by a formula and one by a constant,
        // while the second base skill is built without fromJson, so both a filled and an empty
        // list are encoded.
        packet.addEvolutions(new SkillEvolutions("ex:mining").fromJson(JsonParser.parseString(
                "[{\"skill\":\"ex:deep_mining\",\"weight\":\"L + 1\"},{\"skill\":\"ex:ore_sense\",\"weight\":\"2\"}]").getAsJsonArray()));
        packet.addEvolutions(new SkillEvolutions("ex:walking"));

        var copy = roundTrip(packet, ClientboundSkillEvolutionsPacket::encode, ClientboundSkillEvolutionsPacket::decode);
        assertEquals(2, copy.getAllEvolutions().size());
        // Order must be kept: the i-th decoded entry must match the i-th added one in base skill
        // and evolution list.
        for (int i = 0; i < 2; i++) {
            assertEquals(packet.getAllEvolutions().get(i).getBaseSkill(), copy.getAllEvolutions().get(i).getBaseSkill());
            assertEquals(packet.getAllEvolutions().get(i).getEvolutions(), copy.getAllEvolutions().get(i).getEvolutions());
        }
    }

    @Test
    void evolveSkill() {
        var copy = roundTrip(new ServerboundEvolveSkillPacket("ex:mining"), ServerboundEvolveSkillPacket::encode, ServerboundEvolveSkillPacket::decode);
        assertEquals("ex:mining", copy.skillId);
    }

    @Test
    void skillConfiguration() {
        // A negative configured level checks that the sign survives encoding.
        var copy = roundTrip(new ServerboundSkillConfigurationPacket("ex:mining", -1), ServerboundSkillConfigurationPacket::encode,
                ServerboundSkillConfigurationPacket::decode);
        assertEquals("ex:mining", copy.skillId);
        assertEquals(-1, copy.configuredLevel);
    }
}
