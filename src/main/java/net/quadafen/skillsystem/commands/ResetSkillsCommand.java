/*
 * Registers /resetskills <player>, gated by src.m_6761_(2), which wipes the target's skills and
 * skill points and reports success to the command source.
 */
package net.quadafen.skillsystem.commands;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.quadafen.skillsystem.SkillManager;
import net.quadafen.skillsystem.Util;
import net.quadafen.skillsystem.skills.Skill;

public class ResetSkillsCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("resetskills")
            .requires(src -> src.m_6761_(2))
            .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                .executes(ctx -> {
					return resetSkills(ctx.getSource(), EntityArgument.m_91474_(ctx, "player"));
				})));
    }

    private static int resetSkills(CommandSourceStack source, ServerPlayer player) {
        // Replaces skills with an empty compound and sets the points to 0, then runs update on
        // every registered skill for this player.
        Util.getPlayerData(player).m_128365_("skills", new CompoundTag());
        Util.getPlayerData(player).m_128405_("skillPoints", 0);
        for (Skill skill : SkillManager.SKILLS.values())
            skill.update(player);
        source.m_81354_(new TranslatableComponent("commands.skillsystem.reset_skills.success", player.m_7755_()), false);
        return 1;
    }
}
