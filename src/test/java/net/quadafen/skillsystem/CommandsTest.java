/*
 * Checks the skill commands against the "pack" data and the player's state. Each test starts a
 * game, joins Steve and clears the output, so assertions see only the test's own lines. console
 * runs a command with the server's own source and returns its result, which the tests expect to be
 * 1 on success and 0 on refusal.
 */
package net.quadafen.skillsystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.quadafen.skillsystem.init.AttributeInit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * /skill grant|setlevel|setpoints and /resetskills, from the console and from functions.
 */
class CommandsTest {
    @TempDir
    Path dir;
    GameTestHelper game;
    MinecraftServer server;
    ServerPlayer steve;

    @BeforeEach
    void start() {
        game = new GameTestHelper(dir, "pack");
        game.run("join Steve");
        server = game.game.server();
        steve = game.player("Steve");
        // Clearing drops the join lines; console, unlike game.run, never clears output itself.
        game.output.clear();
    }

    @AfterEach
    void stop() {
        game.game.stop();
    }

    private int console(String command) {
        return server.m_129892_().m_82117_(server.m_129893_(), command);
    }

    @Test
    void grantSetLevelAndSetPoints() {
        assertEquals(1, console("/skill grant Steve test:combat.sword"));
        assertEquals(1, console("/skill setlevel Steve test:combat.sword 2"));
        assertEquals(1, console("/skill setpoints Steve 9"));
        assertEquals(List.of("[Server] Granted the skill", "[Server] Set the skill level", "[Server] Set the skill points"), game.output);
        assertEquals(2, Util.getSkillLevel(steve, "test:combat.sword"));
        assertEquals(9, Util.getSkillPoints(steve));
        // Sword at level 2 adds 2.0 holy damage.
        assertEquals(2.0, steve.m_21133_(AttributeInit.HOLY_DAMAGE.get()));
    }

    @Test
    void resetSkillsClearsSkillsAndPointsAndUpdatesEverySkill() {
        console("/skill grant Steve test:combat.sword");
        console("/skill setlevel Steve test:combat.sword 2");
        console("/skill setpoints Steve 9");
        assertEquals(List.of("[Server] Reset the skills of Steve"), game.run("/resetskills Steve"));
        // The reset keeps both keys, holding zero and an empty compound.
        assertEquals("{skillPoints:0,skills:{}}", Util.getPlayerData(steve).toString());
        assertEquals(0.0, steve.m_21133_(AttributeInit.HOLY_DAMAGE.get()));
    }

    @Test
    void refusals() {
        assertEquals(0, console("/skill setlevel Steve test:combat.sword 1"));
        assertEquals(0, console("/skill grant Steve test:nope"));
        assertEquals(0, console("/skill setlevel Steve test:combat.sword -1"));
        assertEquals(0, console("/skill setpoints Steve -1"));
        assertEquals(0, console("/skill"));
        // One message is printed per refused call, in call order. The bare /skill and the
        // setpoints through this derived source both print "Incorrect argument for command", and
        // /resetskills through it prints "Unknown command".
        assertEquals(0, server.m_129892_().m_82117_(server.m_129893_().m_81325_(1), "/skill setpoints Steve 3"));
        assertEquals(0, server.m_129892_().m_82117_(server.m_129893_().m_81325_(1), "/resetskills Steve"));
        assertEquals(List.of("[Server] failed: The player doesn't have that skill", "[Server] failed: Unknown skill 'test:nope'",
                "[Server] failed: Integer must not be less than 0, found -1", "[Server] failed: Integer must not be less than 0, found -1",
                "[Server] failed: Incorrect argument for command", "[Server] failed: Incorrect argument for command",
                "[Server] failed: Unknown command"), game.output);
        // The refused setpoints left the points at 0.
        assertEquals(0, Util.getSkillPoints(steve));
    }

    @Test
    void skillIdsAreSuggested() {
        assertEquals(Set.of("test:walking", "test:combat.sword"),
                Set.of(game.run("suggest /skill grant Steve test:").get(0).replace("suggestions: ", "").split(", ")));
        assertEquals(List.of("suggestions: test:combat.sword"), game.run("suggest /skill setlevel Steve test:c"));
    }

    @Test
    void functionsRunTheCommands() {
        var function = server.resources().m_206860_().m_136055_().get(new ResourceLocation("test:reward"));
        // Running test:reward is expected to return 2, give 5 points and leave walking at level 0,
        // without granting the sword.
        assertEquals(2, server.m_129890_().m_136112_(function, server.m_129890_().m_136129_()));
        assertEquals(5, Util.getSkillPoints(steve));
        assertEquals(0, Util.getSkillLevel(steve, "test:walking"));
        assertNull(Util.getSkillNbt(steve, "test:combat.sword"));
    }
}
