/*
 * Wraps one CompoundTag for a server-to-client sync. encode and decode move the tag through the
 * buffer as a single value. handle queues client-side work that gives the packet, its context and
 * a success flag to ClientPacketHandler, then marks the packet handled.
 */
package net.quadafen.skillsystem.packets;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.quadafen.skillsystem.client.ClientPacketHandler;

/**
 * Sends the player's whole "skillsystem" compound to the client.
 */
public class ClientboundPlayerNbtUpdatePacket
{
    public final CompoundTag nbt;

    public ClientboundPlayerNbtUpdatePacket(CompoundTag nbt)
    {
        this.nbt = nbt;
    }

    public void encode(FriendlyByteBuf buffer)
    {
        buffer.m_130079_(nbt);
    }

    public static ClientboundPlayerNbtUpdatePacket decode(FriendlyByteBuf buffer)
    {
        return new ClientboundPlayerNbtUpdatePacket(buffer.m_130260_());
    }

    public boolean handle(Supplier<NetworkEvent.Context> ctx)
    {
        AtomicBoolean success = new AtomicBoolean(false);
        // On any dist but the client, the queued work does nothing.
        ctx.get().enqueueWork(() ->
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                () -> ClientPacketHandler.handle(this, ctx, success)));
        ctx.get().setPacketHandled(true);
        return success.get();
    }
}
