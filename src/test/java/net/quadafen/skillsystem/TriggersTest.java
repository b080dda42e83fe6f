/*
 * Each test runs in a fresh game with the "triggers" pack, where Steve has already joined and one
 * tick has passed. The test then performs game actions and checks which t: skills Steve holds,
 * using the skill NBT on the player. The tests cover the unlock messages and starting values,
 * leveling and how it stops, and the block, advancement, custom tick, stat, fall damage and death
 * triggers with their thresholds.
 */
package net.quadafen.skillsystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.quadafen.skillsystem.init.PacketHandler;
import net.quadafen.skillsystem.packets.ServerboundEvolveSkillPacket;
import net.quadafen.skillsystem.packets.ServerboundSkillConfigurationPacket;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Skills unlock and level through their stimuli; each trigger fires from its game event.
 */
class TriggersTest {
    @TempDir
    Path dir;
    GameTestHelper game;

    @BeforeEach
    void start() {
        game = new GameTestHelper(dir, "triggers");
        // Every test starts with Steve joined and one tick run, before its own actions.
        game.run("join Steve", "tick");
    }

    @AfterEach
    void stop() {
        game.game.stop();
    }

    /**
     * A skill counts as unlocked only when Steve's NBT has an entry for it, and a null result
     * means it is locked.
     */
    private boolean has(String skill) {
        return Util.getSkillNbt(game.player("Steve"), skill) != null;
    }

    @Test
    void unlockGrantsLevelZeroTierOneLevelingWithTwoChatLines() {
        List<String> out = game.run("mine Steve minecraft:iron_ore");
        // leveling:1b is the boolean true in NBT's byte form.
        assertEquals("{level:0,tier:1,leveling:1b}", Util.getSkillNbt(game.player("Steve"), "t:ores").toString());
        assertTrue(out.contains("[chat to Steve] You unlocked the skill Ore Hunter!"), out::toString);
        // Unlocking produces two chat lines: the notice and the skill's description.
        assertTrue(out.contains("[chat to Steve] Finds ores."), out::toString);
    }

    @Test
    void levelUpGivesAPointAndALevelByTheRawLevelUntilLevelingIsOff() {
        game.run("mine Steve minecraft:iron_ore");
        // This sets the configured level of t:ores to 0, so the three mines below show whether
        // level-up reads that value or the raw level.
        PacketHandler.CHANNEL.sendToServer(new ServerboundSkillConfigurationPacket("t:ores", 0));
        List<String> out = game.run("mine Steve minecraft:iron_ore", "mine Steve minecraft:iron_ore", "mine Steve minecraft:iron_ore");
        // The probability "L < 2 ? T : 0" reads the raw level, not the configured (effective) one.
        assertEquals(2, Util.getSkillLevel(game.player("Steve"), "t:ores"));
        // Two level-ups give one point each.
        assertEquals(2, Util.getSkillPoints(game.player("Steve")));
        assertTrue(out.contains("[chat to Steve] Your skill Ore Hunter reached level 2!"), out::toString);

        // The level goes back to 0 and points are raised before the evolve request, after which a
        // mine that would level from 0 must leave it at 0.
        game.run("/skill setlevel Steve t:ores 0", "/skill setpoints Steve 100");
        PacketHandler.CHANNEL.sendToServer(new ServerboundEvolveSkillPacket("t:ores"));
        game.run("mine Steve minecraft:iron_ore");
        assertEquals(0, Util.getSkillLevel(game.player("Steve"), "t:ores"));
    }

    @Test
    void blockMinedByIdByTagOrAnyBlock() {
        // Dirt unlocks only the any-block skill, and stone then adds the stone skill but not the
        // ore skill, so the other skills match by block id or tag.
        game.run("mine Steve minecraft:dirt");
        assertTrue(has("t:any_block"));
        assertFalse(has("t:stone") || has("t:ores"));
        game.run("mine Steve minecraft:stone");
        assertTrue(has("t:stone"));
        assertFalse(has("t:ores"));
    }

    @Test
    void advancementCompletedById() {
        // story/root is a different advancement, so only the exact id story/mine_diamond unlocks.
        game.run("advancement Steve minecraft:story/root");
        assertFalse(has("t:advancement"));
        game.run("advancement Steve minecraft:story/mine_diamond");
        assertTrue(has("t:advancement"));
    }

    @Test
    void customTickOnlyAtTheMinimumDistanceFromTheWorldSpawn() {
        // Moving from z 19 to z 20 crosses the minimum distance, and a tick follows each move
        // because the custom tick trigger is checked on ticks.
        game.run("tp Steve 0 64 19", "tick");
        assertFalse(has("t:far"));
        game.run("tp Steve 0 64 20", "tick");
        assertTrue(has("t:far"));
    }

    @Test
    void statChangedByStatByTypeAndByAnyStatWhileUnknownStatsFailTheirSkillAlone() throws Exception {
        // Skills naming an unknown stat or stat type fail to load on their own, while the other
        // skills still load.
        assertFalse(SkillManager.SKILLS.containsKey("t:bad_stat") || SkillManager.SKILLS.containsKey("t:bad_stat_type"));
        // walk_one_cm is a custom stat other than jump, so neither the jump skill nor the
        // mined-type skill unlocks.
        game.run("stat Steve minecraft:custom minecraft:walk_one_cm 5", "tick");
        assertFalse(has("t:jump") || has("t:mined"));
        game.run("respawn Steve", "stat Steve minecraft:custom minecraft:jump 1", "tick");
        assertTrue(has("t:jump"));
        assertFalse(has("t:mined"));
        // A stat of the mined type on dirt unlocks t:mined, which matches by stat type and not by
        // a single stat.
        game.run("stat Steve minecraft:mined minecraft:dirt 1", "tick");
        assertTrue(has("t:mined"));

        // A stat_changed unlock with neither stat nor type matches any stat; the new file loads
        // only after a stop and start, followed by a rejoin and a tick.
        Files.writeString(game.pack.resolve("data/t/skills/any_stat.json"), """
                { "unlock": { "trigger": "skillsystem:stat_changed" }, "level": { "trigger": "skillsystem:player_died" },
                  "effect": { "trigger": "skillsystem:player_died", "type": "none" }, "evolutions": [] }""");
        game.run("stop", "start", "join Steve", "tick", "stat Steve minecraft:custom minecraft:jump 1", "tick");
        assertTrue(has("t:any_stat"));
    }

    @Test
    void fallDamageFromTheMinimumOn() {
        // A fall of 6 stays below the threshold and 7 reaches it, so the minimum itself counts.
        game.run("fall Steve 6");
        assertFalse(has("t:fall"));
        game.run("fall Steve 7");
        assertTrue(has("t:fall"));
    }

    @Test
    void playerDiedOnAHitThatIsNotSurvived() {
        // With the usual 20 health, a hit of 19 is survived, and only the hit of 1 that kills
        // fires the death trigger.
        game.run("hurt Steve 19");
        assertFalse(has("t:died"));
        game.run("hurt Steve 1");
        assertTrue(has("t:died"));
    }
}
