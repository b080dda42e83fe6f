/*
 * Runs each effect type from the "effects" pack against Steve. A test grants the e:TYPE skill, may
 * set its level, fires the stimulus through fire, and then reads the player's mob effects,
 * attributes, points, nearby entities or printed lines. attribute reads holy damage for "holy" and
 * ranged damage for any other name.
 */
package net.quadafen.skillsystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.Animal;
import net.quadafen.skillsystem.init.AttributeInit;
import net.quadafen.skillsystem.init.PacketHandler;
import net.quadafen.skillsystem.packets.ServerboundSkillConfigurationPacket;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each effect type acts on a player that owns its skill when the effect's stimulus fires (here the
 * advancement e:TYPE).
 */
class EffectsTest {
    @TempDir
    Path dir;
    GameTestHelper game;

    @BeforeEach
    void start() {
        game = new GameTestHelper(dir, "effects");
        game.run("join Steve");
    }

    @AfterEach
    void stop() {
        game.game.stop();
    }

    private ServerPlayer steve() {
        return game.player("Steve");
    }

    private List<String> fire(String type) {
        return game.run("advancement Steve e:" + type);
    }

    private List<String> effects() {
        return steve().m_21220_().stream().map(Object::toString).toList();
    }

    private double attribute(String name) {
        return steve().m_21133_(name.equals("holy") ? AttributeInit.HOLY_DAMAGE.get() : AttributeInit.RANGED_DAMAGE.get());
    }

    @Test
    void attributeModifierIsAddedReplacedAndRemovedWithTheSkill() {
        game.run("/skill grant Steve e:attribute");
        assertEquals(0.0, attribute("holy"));
        // A base of 2 makes the MULTIPLY_BASE modifier visible: level 1 gives 2 + 2*2 = 6.
        steve().m_21051_(AttributeInit.HOLY_DAMAGE.get()).m_22100_(2);
        game.run("/skill setlevel Steve e:attribute 1");
        assertEquals(6.0, attribute("holy"));
        assertEquals("[skillsystem_e:attribute MULTIPLY_BASE 2.0 (" + SkillManager.SKILLS.get("e:attribute").getUuid() + ")]",
                steve().m_21051_(AttributeInit.HOLY_DAMAGE.get()).m_22122_().toString());
        // The modifier follows the effective level: configured -1 leaves the base 2.0, and 0 gives
        // 2 + 2*1 = 4.
        PacketHandler.CHANNEL.sendToServer(new ServerboundSkillConfigurationPacket("e:attribute", -1));
        assertEquals(2.0, attribute("holy"));
        PacketHandler.CHANNEL.sendToServer(new ServerboundSkillConfigurationPacket("e:attribute", 0));
        assertEquals(4.0, attribute("holy"));
        // The reset removes the modifier but keeps the base that was set directly.
        game.run("/resetskills Steve");
        assertEquals(2.0, attribute("holy"));
    }

    @Test
    void potionIsAppliedAndRemovePotionRemovesItBelowTheThreshold() {
        fire("potion");
        assertEquals(List.of(), effects());
        game.run("/skill grant Steve e:potion", "/skill grant Steve e:remove_potion", "/skill setlevel Steve e:potion 1");
        fire("potion");
        assertEquals(List.of("minecraft:speed x2, 100 ticks"), effects());
        fire("remove_potion");
        // Fresh speed survives remove_potion; 50 ticks later the same firing removes it.
        assertEquals(List.of("minecraft:speed x2, 100 ticks"), effects());
        game.run("tick 50");
        fire("remove_potion");
        assertEquals(List.of(), effects());
    }

    @Test
    void functionRunsThePacksFunction() {
        game.run("/skill grant Steve e:function");
        fire("function");
        assertEquals(3, Util.getSkillPoints(steve()));
    }

    @Test
    void husbandryAgesAdultAnimalsInRangeThatPassTheCondition() {
        game.run("/skill grant Steve e:husbandry", "spawn minecraft:cow 5 64 0 10", "spawn minecraft:cow 9 64 0 10", "spawn minecraft:cow 1 64 0 2",
                "spawn minecraft:cow 1 64 1 -5", "spawn minecraft:pig 1 64 2 10");
        fire("husbandry");
        List<Integer> ages = new ArrayList<>();
        for (var entity : steve().m_183503_().entities())
            ages.add(((Animal) entity).m_146764_());
        // Ages in spawn order: the cow at x 5 goes from 10 to 7 and the cow at x 9 keeps 10. The
        // cow at age 2 stops at 0, the baby at -5 is untouched, and the pig keeps 10.
        assertEquals(List.of(7, 10, 0, -5, 10), ages);
    }

    @Test
    void extraDropsAppearAtThePlayer() {
        game.run("/skill grant Steve e:extra_drops");
        // Two drop lines at Steve's spot; firing multiple then prints nothing.
        assertEquals(List.of("item 1 minecraft:diamond_ore at 0.5 64.1 0.5", "item 1 minecraft:diamond_ore at 0.5 64.1 0.5"), fire("extra_drops"));
        game.run("/skill grant Steve e:multiple");
        assertEquals(List.of(), fire("multiple"));
    }

    @Test
    void senseRingsTowardTheNearestTargetInRange() {
        game.run("/skill grant Steve e:sense_block", "/skill grant Steve e:sense_structure", "setblock 7 64 0 minecraft:diamond_ore",
                "structure minecraft:village_plains 40 64 0");
        // Ore 7 blocks away is not sensed. Once nearer ore is placed, the bell rings at 0 60 0,
        // the nearest of the two.
        assertEquals(List.of(), fire("sense_block"));
        game.run("setblock 5 64 0 minecraft:diamond_ore", "setblock 0 60 0 minecraft:diamond_ore");
        assertEquals(List.of("sound minecraft:block.note_block.bell at 0 60 0 (MASTER, volume 1.0, pitch 1.0)"), fire("sense_block"));
        // The structure bell sounds at 8 64 0, toward the village at x 40 rather than on it; from
        // z -60 nothing rings.
        assertEquals(List.of("sound minecraft:block.note_block.bell at 8 64 0 (MASTER, volume 1.0, pitch 1.0)"), fire("sense_structure"));
        game.run("tp Steve 0 64 -60");
        assertEquals(List.of(), fire("sense_structure"));
    }

    @Test
    void chanceAndConditionalGateTheirEffect() {
        game.run("/skill grant Steve e:chance", "/skill grant Steve e:conditional");
        fire("chance");
        fire("conditional");
        // At level 0 neither effect applies; at level 1 chance does.
        assertEquals(List.of(), effects());
        game.run("/skill setlevel Steve e:chance 1");
        fire("chance");
        assertEquals(List.of("minecraft:speed x2, 100 ticks"), effects());
    }

    @Test
    void sometimesKeepsItsCyclePerPlayer() {
        game.run("/skill grant Steve e:sometimes", "/skill setlevel Steve e:sometimes 1", "join Alex", "/skill grant Alex e:sometimes",
                "/skill setlevel Alex e:sometimes 1");
        List<Double> values = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            fire("sometimes");
            values.add(attribute("ranged"));
        }
        // Steve's six firings follow an on, on, off cycle, while Alex's first firing gives 1.0, so
        // each player keeps a separate cycle.
        assertEquals(List.of(1.0, 1.0, 0.0, 1.0, 1.0, 0.0), values);
        game.run("advancement Alex e:sometimes");
        assertEquals(1.0, game.player("Alex").m_21133_(AttributeInit.RANGED_DAMAGE.get()));
    }

    @Test
    void multipleForwardsTriggersAndUpdatesToEveryEffect() {
        game.run("/skill grant Steve e:multiple", "/skill setlevel Steve e:multiple 2");
        assertEquals(2.0, attribute("ranged"));
        fire("multiple");
        // At level 2, multiple's update sets ranged damage to 2.0, and its trigger gives 160 ticks
        // of speed; the reset then removes the attribute.
        assertTrue(effects().contains("minecraft:speed x2, 160 ticks"), effects()::toString);
        game.run("/resetskills Steve");
        assertEquals(0.0, attribute("ranged"));
    }
}
