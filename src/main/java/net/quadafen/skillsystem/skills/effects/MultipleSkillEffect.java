/*
 * Groups several effects under one, forwarding each trigger, update and load call to every child
 * in the order they were added.
 */
package net.quadafen.skillsystem.skills.effects;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.quadafen.skillsystem.SkillSystemSavedData;
import net.quadafen.skillsystem.skills.Skill;

public class MultipleSkillEffect implements SkillEffect {

    /**
     * Starts empty; with no children every call does nothing.
     */
    private final List<SkillEffect> effects = new ArrayList<>();

    public MultipleSkillEffect() {

    }

    /**
     * Duplicates are kept, so an effect added twice runs twice per call.
     */
    public void addEffect(SkillEffect effect) {
        effects.add(effect);
    }

    @Override
    public String getId() {
        return "skillsystem:multiple";
    }

    @Override
    public void triggered(Skill skill, ServerPlayer player, boolean active) {
        for (SkillEffect effect: effects) {
            effect.triggered(skill, player, active);
        }
    }

    /**
     * Calls each child's own update rather than triggering it, so children that re-apply on
     * update, like attribute modifiers, keep that behaviour.
     */
    @Override
    public void update(Skill skill, ServerPlayer player) {
        for (SkillEffect effect: effects) {
            effect.update(skill, player);
        }
    }

    @Override
    public void finishLoading(SkillSystemSavedData savedData, MinecraftServer server) {
        for (SkillEffect effect: effects) {
            effect.finishLoading(savedData, server);
        }
    }
}
