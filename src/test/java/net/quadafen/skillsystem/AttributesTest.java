/*
 * Each test starts a fresh game on the "attributes" pack and joins Steve. It then checks
 * skill-backed attribute changes through printed lines and the player's state, on both server and
 * client. level grants a skill and sets its level; stop shuts the game down after each test.
 */
package net.quadafen.skillsystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.quadafen.skillsystem.init.AttributeInit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The six attributes act on players; respawn and dimension travel keep and resend the skill data.
 */
class AttributesTest {
    @TempDir
    Path dir;
    GameTestHelper game;

    @BeforeEach
    void start() {
        game = new GameTestHelper(dir, "attributes");
        game.run("join Steve");
    }

    @AfterEach
    void stop() {
        game.game.stop();
    }

    /** Gives Steve the attribute's skill at a level; its attribute effect adds the level. */
    private void level(String attribute, String level) {
        // The advancement must come first, since setlevel is refused for a player without the
        // skill (see CommandsTest.refusals).
        game.run("advancement Steve a:" + attribute, "/skill setlevel Steve a:" + attribute + " " + level);
    }

    @Test
    void miningSpeedMultipliesTheBreakSpeed() {
        level("mining_speed", "1");
        assertEquals("break speed: 1.5", game.run("mine Steve minecraft:stone").get(0));
    }

    @Test
    void heldItemRepairSpeedTakesItsWholePartOffTheDamageEachTick() {
        level("held_item_repair_speed", "2");
        // Damage 9 at level 2: one tick brings it to 7, and four more reach 0, so it stops at zero
        // rather than going negative.
        game.run("hold Steve minecraft:iron_pickaxe 9", "tick");
        assertEquals(7, game.player("Steve").m_21120_(InteractionHand.MAIN_HAND).m_41773_());
        game.run("tick 4");
        assertEquals(0, game.player("Steve").m_21120_(InteractionHand.MAIN_HAND).m_41773_());
    }

    @Test
    void fallDamageResistanceScalesTheFallDamage() {
        level("fall_damage_resistance", "1");
        // A fall of 7 at level 1 is expected to cost 2.0, leaving 18.0 of 20.
        assertEquals(List.of("Steve took 2.0 damage, health 18.0"), game.run("fall Steve 7"));
    }

    @Test
    void survivalChanceSurvivesAFatalHitWithTwoEffects() {
        level("survival_chance", "1");
        // 25 damage exceeds full health, yet at level 1 the hit is cancelled: no damage, and two
        // effects are applied.
        assertEquals(List.of("Steve took 0.0 damage, health 20.0"), game.run("hurt Steve 25"));
        assertEquals(List.of("minecraft:regeneration x5, 100 ticks", "minecraft:resistance x5, 100 ticks"),
                game.player("Steve").m_21220_().stream().map(Object::toString).toList());
    }

    @Test
    void rangedDamageOnProjectileHitsAndHolyDamageOnUndeadStack() {
        level("ranged_damage", "2");
        level("holy_damage", "3");
        // Ranged 2 and holy 3 both apply to a projectile hit on a zombie: 5+2+3=10. A melee hit
        // gets only holy (8), and a projectile on a cow only ranged (7).
        assertEquals(List.of("Steve hits minecraft:zombie for 10.0"), game.run("attack Steve minecraft:zombie 5 projectile"));
        assertEquals(List.of("Steve hits minecraft:zombie for 8.0"), game.run("attack Steve minecraft:zombie 5"));
        assertEquals(List.of("Steve hits minecraft:cow for 7.0"), game.run("attack Steve minecraft:cow 5 projectile"));
    }

    @Test
    void respawnKeepsTheDataAndTheSkillModifiersAndResendsThem() {
        level("holy_damage", "3");
        game.run("tick");
        ServerPlayer before = game.player("Steve");
        // With the client's PlayerPersisted entry removed, the level read back after respawn has
        // to come from a fresh sync.
        Minecraft.m_91087_().f_91074_.getPersistentData().m_128473_("PlayerPersisted");
        game.run("hurt Steve 25", "respawn Steve", "tick");
        assertNotSame(before, game.player("Steve"));
        assertEquals(3, Util.getSkillLevel(game.player("Steve"), "a:holy_damage"));
        assertEquals(3.0, game.player("Steve").m_21133_(AttributeInit.HOLY_DAMAGE.get()));
        assertEquals(3, Util.getSkillLevel(Minecraft.m_91087_().f_91074_, "a:holy_damage"));
        game.run("advancement Steve a:ranged_damage");
        // A skill granted after respawn still gets its attribute modifier, keyed by the skill's
        // UUID, even at level 0.
        assertEquals(0, Util.getSkillLevel(game.player("Steve"), "a:ranged_damage"));
        assertTrue(game.player("Steve").m_21051_(AttributeInit.RANGED_DAMAGE.get())
                .m_22111_(SkillManager.getSkill("a:ranged_damage").getUuid()) != null);
    }

    @Test
    void dimensionTravelResendsTheDataOnTheNextWorldTick() {
        game.run("tick");
        Util.getPlayerData(game.player("Steve")).m_128405_("skillPoints", 42);
        game.run("tick");
        // Writing the server NBT directly is not synced by a plain tick; the travel below brings
        // the 42 across.
        assertFalse(Util.getSkillPoints(Minecraft.m_91087_().f_91074_) == 42);
        game.run("travel Steve minecraft:the_nether", "tick");
        assertTrue(Util.getSkillPoints(Minecraft.m_91087_().f_91074_) == 42);
    }
}
