package net.quadafen.skillsystem.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.quadafen.skillsystem.SkillManager;
import net.quadafen.skillsystem.Util;
import net.quadafen.skillsystem.skills.Skill;

/**
 * Asks the server to evolve one of the sender's skills, paying the evolution cost in skill points.
 */
public class ServerboundEvolveSkillPacket
{
    public final String skillId;

    public ServerboundEvolveSkillPacket(String skillId)
    {
        this.skillId = skillId;
    }

    public void encode(FriendlyByteBuf buffer)
    {
        buffer.m_130070_(skillId);
    }

    public static ServerboundEvolveSkillPacket decode(FriendlyByteBuf buffer)
    {
        return new ServerboundEvolveSkillPacket(buffer.m_130277_());
    }

    /**
     * Evolves only under the conditions that make the menu's evolve button active: the sender has
     * the skill, it is leveling, it can evolve, and the sender holds enough points.
     */
    public boolean handle(Supplier<NetworkEvent.Context> ctx)
    {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            Skill skill = SkillManager.SKILLS.get(skillId);
            int cost = Util.getSkillEvolutionCost(skillId);
            if (player != null && skill != null && skill.has(player) && Util.getSkillLeveling(player, skillId)
                    && skill.getEvolutions().canEvolve(player) && Util.getSkillPoints(player) >= cost)
            {
                Util.getPlayerData(player).m_128405_("skillPoints", Util.getSkillPoints(player) - cost);
                skill.evolve(player);
            }
        });
        ctx.get().setPacketHandled(true);
        return true;
    }
}
