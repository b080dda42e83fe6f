/*
 * Switches a wrapped effect on and off in a repeating cycle counted in triggers. Each active
 * trigger reads a per-player counter from the skill's per-player data. It evaluates the on and off
 * lengths from formulas, using the player's skill functions and the level and tier parameters. It
 * forwards active only while the counter is below the on length, then advances the counter or
 * wraps it to zero. Inactive triggers pass straight through and leave the counter unchanged.
 */
package net.quadafen.skillsystem.skills.effects;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.quadafen.skillsystem.FuncParser;
import net.quadafen.skillsystem.SkillSystemSavedData;
import net.quadafen.skillsystem.Util;
import net.quadafen.skillsystem.skills.Skill;

public class SometimesSkillEffect implements SkillEffect {
    private final SkillEffect effect;
    private final String onTimeFunc;
    private final String offTimeFunc;

    public SometimesSkillEffect(SkillEffect effect, String onTimeFunc, String offTimeFunc) {
        this.effect = effect;
        this.onTimeFunc = onTimeFunc;
        this.offTimeFunc = offTimeFunc;
    }

    @Override
    public String getId() {
        return "skillsystem:sometimes";
    }

    @Override
    public void finishLoading(SkillSystemSavedData savedData, MinecraftServer server) {
        effect.finishLoading(savedData, server);
    }

    @Override
    public void triggered(Skill skill, ServerPlayer player, boolean active) {
        if (active) {
            Tag timerTag = Util.getSkillPerPlayerData(skill, player);
            // When no data is stored yet, the counter starts at 0. Any stored tag is assumed to be
            // an IntTag.
            int timer = timerTag == null ? 0 : ((IntTag) timerTag).m_7047_();
            FuncParser onTimeParser = new FuncParser(onTimeFunc, Util.functionsFromSkills(player));
            FuncParser offTimeParser = new FuncParser(offTimeFunc, Util.functionsFromSkills(player));
            Map<String, Double> params = skill.addLevelAndTierParams(new HashMap<>(), player);
            // The casts truncate toward zero, so an on-time formula that gives 2.9 yields 2
            // triggers.
            int onTime = (int) onTimeParser.eval(params);
            int offTime = (int) offTimeParser.eval(params);
            int cycle = onTime + offTime;
            effect.triggered(skill, player, timer < onTime);
            // Example: onTime 2 and offTime 3 give a cycle of 5. Timers 0 and 1 forward true, and
            // timers 2, 3 and 4 forward false. At 4 (cycle - 1) the counter resets to 0. If the
            // cycle is 1 or less, the counter stays at 0 on every trigger.
            if (timer >= cycle - 1) {
                Util.setSkillPerPlayerData(skill, player, IntTag.m_128679_(0));
            } else {
                Util.setSkillPerPlayerData(skill, player, IntTag.m_128679_(timer + 1));
            }
        } else {
            effect.triggered(skill, player, false);
        }
    }
}
