/*
 * Creates the mod's six advancement criterion triggers and registers them with the vanilla
 * CriteriaTriggers registry, keeping the returned instances in static fields so other code can
 * fire them.
 */
package net.quadafen.skillsystem.init;

import net.minecraft.advancements.CriteriaTriggers;
import net.quadafen.skillsystem.triggers.AdvancementCompletedTrigger;
import net.quadafen.skillsystem.triggers.BlockMinedTrigger;
import net.quadafen.skillsystem.triggers.CustomTickTrigger;
import net.quadafen.skillsystem.triggers.FallDamageTrigger;
import net.quadafen.skillsystem.triggers.PlayerDiedTrigger;
import net.quadafen.skillsystem.triggers.StatChangedTrigger;

public class TriggerInit
{
    /**
     * These fields are null until init runs, so any code reading them, such as code firing a
     * trigger, must run after init.
     */
    public static StatChangedTrigger STAT_CHANGED_TRIGGER;
    public static BlockMinedTrigger BLOCK_MINED_TRIGGER;
    public static AdvancementCompletedTrigger ADVANCEMENT_COMPLETED_TRIGGER;
    public static CustomTickTrigger CUSTOM_TICK_TRIGGER;
    public static PlayerDiedTrigger PLAYER_DIED_TRIGGER;
    public static FallDamageTrigger FALL_DAMAGE_TRIGGER;

    /**
     * CriteriaTriggers rejects a second registration of the same trigger id, so init runs once.
     */
    public static void init()
    {
        STAT_CHANGED_TRIGGER = CriteriaTriggers.m_10595_(new StatChangedTrigger());
        BLOCK_MINED_TRIGGER = CriteriaTriggers.m_10595_(new BlockMinedTrigger());
        ADVANCEMENT_COMPLETED_TRIGGER = CriteriaTriggers.m_10595_(new AdvancementCompletedTrigger());
        CUSTOM_TICK_TRIGGER = CriteriaTriggers.m_10595_(new CustomTickTrigger());
        PLAYER_DIED_TRIGGER = CriteriaTriggers.m_10595_(new PlayerDiedTrigger());
        FALL_DAMAGE_TRIGGER = CriteriaTriggers.m_10595_(new FallDamageTrigger());
    }
}
