/*
 * Binds one stimulus to one effect tree for a skill. init must run before enable: it registers the
 * skill with the stimulus, adds the level and tier parameters, and stores the skill that the
 * listener later passes on. enable and disable add and remove a per-player listener, while update
 * and finishLoading forward straight to the effect.
 */
package net.quadafen.skillsystem.skills.effects;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.quadafen.skillsystem.SkillSystemSavedData;
import net.quadafen.skillsystem.skills.Skill;
import net.quadafen.skillsystem.skills.SkillStimulus;

public class SkillEffectRoot {
    private final SkillStimulus effectStimulus;
    private final SkillEffect effect;
    /**
     * Null until init runs. The listener from enable reads this field when it fires, not when it
     * is added.
     */
    private Skill skill;

    public SkillEffectRoot(SkillStimulus effectStimulus, SkillEffect effect) {
        this.effectStimulus = effectStimulus;
        this.effect = effect;
    }

    public SkillEffectRoot init(Skill skill) {
        // "L" evaluates to the player's effective level and "T" to their tier, both as doubles, so
        // formulas on the stimulus can use them.
        effectStimulus.ofSkill(skill)
            .withParam("L", (ServerPlayer player) -> (double) skill.getEffectiveLevelOf(player))
            .withParam("T", (ServerPlayer player) -> (double) skill.getTierOf(player));
        this.skill = skill;
        return this;
    }

    public void enable(ServerPlayer player) {
        // The listener always passes active as true; any switching off happens inside the effect
        // tree.
        effectStimulus.addListener(player, p -> effect.triggered(skill, p, true));
    }

    public void disable(ServerPlayer player) {
        effectStimulus.removeListener(player);
    }

    public void update(Skill skill, ServerPlayer player) {
        effect.update(skill, player);
    }

    public void finishLoading(SkillSystemSavedData savedData, MinecraftServer server) {
        effect.finishLoading(savedData, server);
    }
}
