/*
 * Wraps another effect and passes it an active flag only when a random roll falls within a
 * probability computed from the skill's level and tier; loading is delegated unchanged.
 */
package net.quadafen.skillsystem.skills.effects;

import java.util.HashMap;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.quadafen.skillsystem.FuncParser;
import net.quadafen.skillsystem.SkillSystemSavedData;
import net.quadafen.skillsystem.Util;
import net.quadafen.skillsystem.skills.Skill;

public class ChanceSkillEffect implements SkillEffect {

    private final SkillEffect effect;
    private final String probabilityFunc;

    public ChanceSkillEffect(SkillEffect effect, String probabilityFunc) {
        this.effect = effect;
        this.probabilityFunc = probabilityFunc;
    }

    @Override
    public void finishLoading(SkillSystemSavedData savedData, MinecraftServer server) {
        effect.finishLoading(savedData, server);
    }

    @Override
    public void triggered(Skill skill, ServerPlayer player, boolean active) {
        FuncParser parser = new FuncParser(probabilityFunc, Util.functionsFromSkills(player));
        double p = parser.eval(skill.addLevelAndTierParams(new HashMap<>(), player));
        // nextDouble lies in [0,1), so p of 1 or more keeps the flag and p of 0 or below drops it;
        // e.g. p 0.25 keeps it about a quarter of the time. An inactive trigger stays inactive.
        effect.triggered(skill, player, active && player.m_21187_().nextDouble() <= p);
    }

    @Override
    public String getId() {
        return "skillsystem:chance";
    }
}
