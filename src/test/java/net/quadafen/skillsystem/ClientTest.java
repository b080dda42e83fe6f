/*
 * Runs the skill menu end to end. Each test starts a game through play with a chosen pack and
 * drives it with key, mouse and tick lines. It then reads the printed screen dump and the player's
 * server-side data. Some tests skip the menu and send packets straight over PacketHandler.CHANNEL
 * to check the server-side guards.
 */
package net.quadafen.skillsystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.quadafen.skillsystem.init.AttributeInit;
import net.quadafen.skillsystem.init.PacketHandler;
import net.quadafen.skillsystem.packets.ServerboundEvolveSkillPacket;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The skill menu, as the local player sees and uses it.
 */
class ClientTest {
    @TempDir
    Path dir;
    GameTestHelper game;

    private List<String> play(String pack, String... lines) {
        // The game is built here, not in a BeforeEach, because each test picks its own pack; stop
        // relies on play having run.
        game = new GameTestHelper(dir, pack);
        return game.run(lines);
    }

    @AfterEach
    void stop() {
        game.game.stop();
    }

    private ServerPlayer steve() {
        return game.player("Steve");
    }

    @Test
    void keyKOpensTheMenuAndTheEvolveButtonEvolvesOnceThePointsAreThere() {
        List<String> menu = play("pack", "join Steve", "/skill grant Steve test:walking", "/skill setpoints Steve 99", "tick", "key K", "tick", "screen");
        // Only the last seven lines, the opened screen's dump, are compared. Evolve is inactive
        // with 99 points because the cost shown later is 100.
        assertEquals(List.of("screen opened: Skills", "screen Skills", "  button 262,68 42x16 inactive: Evolve", "  button 306,68 16x16 active: ",
                "  text 96,73: Walker: 0", "  text 96,42: Skills", "  text 248,42: Points: 99"), menu.subList(menu.size() - 7, menu.size()));
        assertFalse(menu.stream().anyMatch(line -> line.startsWith("missing texture")), menu::toString);
        // With a single row, dragging the thumb leaves that row in place.
        assertTrue(game.run("drag 330 60 0 200", "screen").contains("  text 96,73: Walker: 0"));
        game.run("click 270 72", "tick");
        // Clicking the inactive button changes nothing, so the points stay at 99.
        assertEquals(99, Util.getSkillPoints(steve()));

        List<String> refreshed = game.run("/skill setpoints Steve 100", "tick", "screen 270 72");
        assertTrue(refreshed.contains("  button 262,68 42x16 active: Evolve"), refreshed::toString);
        assertTrue(refreshed.contains("  tooltip 270,72: Evolve this skill for 100 skill points"), refreshed::toString);
        // With 100 points, the click evolves Walker into Sword and spends all 100; both rows then
        // show.
        List<String> evolved = game.run("click 270 72", "tick", "screen");
        assertTrue(evolved.containsAll(List.of("[chat to Steve] Your skill evolved into Sword!", "[chat to Steve] Swings harder.",
                "  text 96,73: Sword: 0", "  text 96,91: Walker: 0", "  text 248,42: Points: 0")), evolved::toString);
        assertFalse(evolved.stream().anyMatch(line -> line.contains("Evolve") || line.contains("skillsystem")), evolved::toString);
        assertFalse(Util.getSkillLeveling(steve(), "test:walking"));
    }

    @Test
    void evolveIsRefusedWithoutThePoints() {
        play("pack", "join Steve", "/skill grant Steve test:walking", "/skill setpoints Steve 99");
        PacketHandler.CHANNEL.sendToServer(new ServerboundEvolveSkillPacket("test:walking"));
        // The packet bypasses the inactive button, and the server still leaves the data unchanged.
        assertEquals("{skillPoints:99,skills:{\"test:walking\":{level:0,tier:1,leveling:1b}}}", Util.getPlayerData(steve()).toString());
    }

    @Test
    void configureSetsTheConfiguredLevelThatEffectsFollow() {
        play("pack", "join Steve", "/skill grant Steve test:combat.sword", "/skill setlevel Steve test:combat.sword 2", "tick", "key K", "tick");
        assertEquals(List.of("screen opened: Sword", "screen Sword", "  slider 167,56 100x20: 2.0", "  text 96,42: Sword", "  text 96,62: Level limit"),
                game.run("click 310 72", "screen"));
        game.run("drag 250 60 -80 0", "close");
        // Dragging the slider 80 pixels left sets -1, and holy damage drops to 0.
        assertEquals(-1, Util.getConfiguredSkillLevel(steve(), "test:combat.sword"));
        assertEquals(0.0, steve().m_21133_(AttributeInit.HOLY_DAMAGE.get()));
        game.run("key K", "tick", "click 310 72", "drag 167 60 60 0", "close");
        assertEquals(1, Util.getConfiguredSkillLevel(steve(), "test:combat.sword"));
        assertEquals(1.0, steve().m_21133_(AttributeInit.HOLY_DAMAGE.get()));
    }

    @Test
    void rowsThatOverflowScrollWithTheWheelAndTheThumb() {
        play("effects", "join Steve");
        for (var skill : SkillManager.SKILLS.keySet())
            game.run("/skill grant Steve " + skill);
        List<String> top = game.run("tick", "key K", "tick", "screen");
        // Seven rows fit in view; every granted skill is at level 0, hence the ": 0" filter.
        assertEquals(7, top.stream().filter(line -> line.startsWith("  text 96,") && line.endsWith(": 0")).count());
        assertTrue(top.contains("  text 96,73: " + rowName(top, 0)));

        List<String> wheel = game.run("scroll -1", "screen");
        assertTrue(wheel.contains("  text 96,64: " + rowName(top, 0)), wheel::toString);
        List<String> thumb = game.run("drag 330 60 0 200", "screen");
        assertFalse(thumb.stream().anyMatch(line -> line.endsWith(rowName(top, 0))), thumb::toString);
        // Once the thumb is dragged to the bottom, the first row is gone and some row sits below y
        // 160. Field 3 of the split line is its y.
        assertTrue(thumb.stream().anyMatch(line -> line.startsWith("  text 96,") && line.endsWith(": 0") && Integer.parseInt(line.split("[ ,:]+")[3]) > 160));
    }

    private static String rowName(List<String> screen, int row) {
        // Takes the name drawn at y 73, after the 14-character prefix.
        return screen.stream().filter(line -> line.startsWith("  text 96,73: ")).findFirst().orElseThrow().substring(14);
    }
}
