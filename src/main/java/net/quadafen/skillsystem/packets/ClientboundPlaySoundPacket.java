/*
 * Carries a sound id, source, block position, volume and pitch from server to client. encode
 * writes the fields in a fixed order and decode reads them back in that same order to rebuild the
 * packet. handle queues the play-out on the receiving side through ClientPacketHandler. The two
 * methods must stay in step field by field, since nothing in the stream marks where one field
 * ends.
 */
package net.quadafen.skillsystem.packets;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.quadafen.skillsystem.client.ClientPacketHandler;

/**
 * Makes the client play a sound at a position.
 */
public class ClientboundPlaySoundPacket
{
    public final ResourceLocation sound;
    public final SoundSource source;
    public final BlockPos pos;
    public final float volume;
    public final float pitch;

    public ClientboundPlaySoundPacket(ResourceLocation sound, SoundSource source, BlockPos pos, float volume, float pitch)
    {
        this.sound = sound;
        this.source = source;
        this.pos = pos;
        this.volume = volume;
        this.pitch = pitch;
    }

    /**
     * Wire format: the sound id, the source's ordinal, x, y and z, then volume and pitch.
     */
    public void encode(FriendlyByteBuf buffer)
    {
        buffer.m_130070_(sound.toString());
        // The source travels as its enum ordinal, so both ends need the same SoundSource
        // declaration order.
        buffer.writeInt(source.ordinal());
        buffer.writeInt(pos.m_123341_());
        buffer.writeInt(pos.m_123342_());
        buffer.writeInt(pos.m_123343_());
        buffer.writeFloat(volume);
        buffer.writeFloat(pitch);
    }

    public static ClientboundPlaySoundPacket decode(FriendlyByteBuf buffer)
    {
        // Java evaluates the arguments left to right, matching encode's write order: id, ordinal,
        // x, y, z, volume, pitch. An ordinal outside SoundSource.values() throws
        // ArrayIndexOutOfBoundsException.
        return new ClientboundPlaySoundPacket(new ResourceLocation(buffer.m_130277_()), SoundSource.values()[buffer.readInt()],
                new BlockPos(buffer.readInt(), buffer.readInt(), buffer.readInt()), buffer.readFloat(), buffer.readFloat());
    }

    public boolean handle(Supplier<NetworkEvent.Context> ctx)
    {
        AtomicBoolean success = new AtomicBoolean(false);
        // The inner supplier is only invoked on the client dist, so the ClientPacketHandler
        // reference is not reached on a dedicated server. enqueueWork runs the lambda later on the
        // game thread, not inside this call.
        ctx.get().enqueueWork(() ->
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                () -> ClientPacketHandler.handle(this, ctx, success)));
        ctx.get().setPacketHandled(true);
        return success.get();
    }
}
