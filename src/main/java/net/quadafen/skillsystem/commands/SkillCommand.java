/*
 * Registers /skill with three subcommands, each gated by m_6761_(2): grant gives a player a skill,
 * setlevel changes the level of a skill the player already has, and setpoints overwrites the
 * player's skill point count. Arguments are parsed by EntityArgument, SkillArgument and
 * IntegerArgumentType, and each executor returns 1 on success.
 */
package net.quadafen.skillsystem.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.quadafen.skillsystem.SkillManager;
import net.quadafen.skillsystem.Util;
import net.quadafen.skillsystem.skills.Skill;

public class SkillCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
    	dispatcher.register(Commands.m_82127_("skill")
    		.then(Commands.m_82127_("grant")
    			.requires(player -> player.m_6761_(2))
    			.then(Commands.m_82129_("player", EntityArgument.m_91466_())
    				.then(Commands.m_82129_("skill", SkillArgument.skill())
    					.executes(ctx -> grant(ctx.getSource(), EntityArgument.m_91474_(ctx, "player"), SkillArgument.getSkill(ctx, "skill"))))))
    		.then(Commands.m_82127_("setlevel")
    			.requires(player -> player.m_6761_(2))
    			.then(Commands.m_82129_("player", EntityArgument.m_91466_())
    				.then(Commands.m_82129_("skill", SkillArgument.skill())
    					.then(Commands.m_82129_("level", IntegerArgumentType.integer(0))
	    					.executes(ctx -> setLevel(ctx.getSource(), EntityArgument.m_91474_(ctx, "player"), SkillArgument.getSkill(ctx, "skill"), IntegerArgumentType.getInteger(ctx, "level")))))))
    		.then(Commands.m_82127_("setpoints")
    			.requires(player -> player.m_6761_(2))
    			.then(Commands.m_82129_("player", EntityArgument.m_91466_())
    				.then(Commands.m_82129_("points", IntegerArgumentType.integer(0))
    					.executes(ctx -> setPoints(ctx.getSource(), EntityArgument.m_91474_(ctx, "player"), IntegerArgumentType.getInteger(ctx, "points")))))));
    }

    private static int grant(CommandSourceStack source, ServerPlayer player, Skill skill) {
    	skill.grant(player);
		source.m_81354_(new TranslatableComponent("commands.skillsystem.skill.grant.success"), false);
		return 1;
	}
    
    private static int setLevel(CommandSourceStack source, ServerPlayer player, Skill skill, int level) {
    	// A tier of -1 means the player does not have the skill; the command then sends an error
    	// and returns 0 instead of setting a level.
    	if (skill.getTierOf(player) == -1) {
    		source.m_81352_(new TranslatableComponent("commands.skillsystem.skill.setlevel.doesnt_have_skill"));
    		return 0;
    	}
    	skill.setLevelOf(player, level);
		source.m_81354_(new TranslatableComponent("commands.skillsystem.skill.setlevel.success"), false);
		return 1;
	}
    
    private static int setPoints(CommandSourceStack source, ServerPlayer player, int points) {
    	// Writes the count directly instead of going through a Skill, so setSkillDataDirty is
    	// called to flag the player's skill data as changed.
    	Util.getPlayerData(player).m_128405_("skillPoints", points);
    	SkillManager.setSkillDataDirty(player);
    	source.m_81354_(new TranslatableComponent("commands.skillsystem.skill.setpoints.success"), false);
		return 1;
	}
}
