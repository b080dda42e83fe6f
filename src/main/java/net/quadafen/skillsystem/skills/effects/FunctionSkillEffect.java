package net.quadafen.skillsystem.skills.effects;

import net.minecraft.commands.CommandFunction;
import net.minecraft.server.ServerFunctionManager;
import net.minecraft.server.level.ServerPlayer;
import net.quadafen.skillsystem.skills.Skill;

/**
 * Runs a command function when the skill triggers. An inactive trigger does nothing, since there
 * is nothing to undo.
 */
public class FunctionSkillEffect implements SkillEffect {

    private final CommandFunction function;

    public FunctionSkillEffect(CommandFunction function) {
        this.function = function;
    }

    @Override
    public String getId() {
        return "skillsystem:function";
    }

    @Override
    public void triggered(Skill skill, ServerPlayer player, boolean active) {
        if (active) {
            ServerFunctionManager functionManager = player.m_20194_().m_129890_();
            // Runs as the player, at permission level 2 and with no feedback, as the function
            // manager's own source does.
            functionManager.m_136112_(function, player.m_20203_().m_81324_().m_81325_(2));
        }
    }
}
