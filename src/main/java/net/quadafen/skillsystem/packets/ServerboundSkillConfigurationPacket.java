/*
 * Carries a skill id and a level from client to server. On the server's game thread, the handler
 * stores the level under the skill's "configured_level" key and then updates that skill for the
 * sender. Nothing changes if the sender is absent, lacks the skill, or names an id missing from
 * SkillManager.SKILLS.
 */
package net.quadafen.skillsystem.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.quadafen.skillsystem.SkillManager;
import net.quadafen.skillsystem.Util;
import net.quadafen.skillsystem.skills.Skill;

/**
 * Stores the level the sender configured for one of its skills.
 */
public class ServerboundSkillConfigurationPacket
{
    public final String skillId;
    public final int configuredLevel;

    public ServerboundSkillConfigurationPacket(String skillId, int configuredLevel)
    {
        this.skillId = skillId;
        this.configuredLevel = configuredLevel;
    }

    public void encode(FriendlyByteBuf buffer)
    {
        buffer.m_130070_(skillId);
        buffer.writeInt(configuredLevel);
    }

    public static ServerboundSkillConfigurationPacket decode(FriendlyByteBuf buffer)
    {
        // Reads in encode's order: the id first, then the int.
        return new ServerboundSkillConfigurationPacket(buffer.m_130277_(), buffer.readInt());
    }

    /**
     * Update runs afterwards, so effects follow the new effective level and the data is resent.
     */
    public boolean handle(Supplier<NetworkEvent.Context> ctx)
    {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            Skill skill = SkillManager.SKILLS.get(skillId);
            if (player != null && skill != null && skill.has(player))
            {
                // Any int is stored as sent; in EffectsTest, -1 here leaves the holy damage
                // attribute at its base value.
                Util.getSkillNbt(player, skillId).m_128405_("configured_level", configuredLevel);
                skill.update(player);
            }
        });
        ctx.get().setPacketHandled(true);
        return true;
    }
}
