/*
 * Carries the evolution options of several skills from server to client. encode writes an int
 * count followed by two strings per entry: the base skill id and the evolution list as JSON text.
 * decode reads them back in that order and rebuilds each SkillEvolutions from the parsed JSON
 * array. handle defers the client-side work to the main thread and hands the packet to
 * ClientPacketHandler only on the physical client.
 */
package net.quadafen.skillsystem.packets;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.GsonHelper;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.quadafen.skillsystem.client.ClientPacketHandler;
import net.quadafen.skillsystem.skills.SkillEvolutions;

public class ClientboundSkillEvolutionsPacket
{
    public final ArrayList<SkillEvolutions> allEvolutions;

    public ClientboundSkillEvolutionsPacket(ArrayList<SkillEvolutions> allEvolutions)
    {
        this.allEvolutions = allEvolutions;
    }

    public ClientboundSkillEvolutionsPacket()
    {
        this.allEvolutions = new ArrayList<>();
    }

    public void addEvolutions(SkillEvolutions evolutions)
    {
        allEvolutions.add(evolutions);
    }

    public void encode(FriendlyByteBuf buffer)
    {
        buffer.writeInt(allEvolutions.size());
        for (SkillEvolutions evolutions : allEvolutions)
        {
            buffer.m_130070_(evolutions.getBaseSkill());
            // For example, two skills give an int 2 and then four strings: id, JSON, id, JSON. The
            // read order in decode must match this.
            buffer.m_130070_(evolutions.toJson().toString());
        }
    }

    public static ClientboundSkillEvolutionsPacket decode(FriendlyByteBuf buffer)
    {
        ArrayList<SkillEvolutions> allEvolutions = new ArrayList<>();
        int allCount = buffer.readInt();
        for (int i = 0; i < allCount; ++i)
        {
            // The id string is read first, as the constructor argument, before the JSON string,
            // matching the write order in encode.
            allEvolutions.add(new SkillEvolutions(buffer.m_130277_())
                    .fromJson(GsonHelper.m_144765_(new StringReader(buffer.m_130277_()))));
        }
        return new ClientboundSkillEvolutionsPacket(allEvolutions);
    }

    public boolean handle(Supplier<NetworkEvent.Context> ctx)
    {
        AtomicBoolean success = new AtomicBoolean(false);
        ctx.get().enqueueWork(() ->
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                () -> ClientPacketHandler.handle(this, ctx, success)));
        ctx.get().setPacketHandled(true);
        return success.get();
    }

    public ArrayList<SkillEvolutions> getAllEvolutions()
    {
        return allEvolutions;
    }
}
