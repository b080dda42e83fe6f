/*
 * Checks what the mod sets up when a game starts with the "pack" data pack. It covers six
 * attributes, the ore loot modifier serializer, six criteria triggers and the skill-menu key. It
 * also covers skills loaded from JSON files with ids taken from their paths, and skill UUIDs kept
 * in the world's data/skillsystem.dat across a stop and start. Last, on join, saved skills the
 * pack no longer defines are removed, and leave takes away the trigger listeners.
 */
package net.quadafen.skillsystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.registries.ForgeRegistries;
import net.quadafen.skillsystem.glm.OreLootModifier;
import net.quadafen.skillsystem.init.TriggerInit;
import net.quadafen.skillsystem.skills.SkillEvolutions;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    @TempDir
    Path dir;
    GameTestHelper game;

    @BeforeEach
    void start() {
        // Every test runs a fresh game in JUnit's temporary folder, loaded with the "pack" data
        // pack, which stop() shuts down afterwards.
        game = new GameTestHelper(dir, "pack");
    }

    @AfterEach
    void stop() {
        game.game.stop();
    }

    @Test
    void modStartRegistersAttributesSerializerPacketsTriggersAndKey() {
        // The name is passed as the assertion message so a failure says which attribute is
        // missing.
        for (String attribute : List.of("mining_speed", "held_item_repair_speed", "fall_damage_resistance", "survival_chance", "ranged_damage", "holy_damage"))
            assertNotNull(Registry.f_122866_.m_7745_(new ResourceLocation("skillsystem", attribute)), attribute);
        // The serializer registered under skillsystem:ore must be an OreLootModifier.Serializer.
        assertInstanceOf(OreLootModifier.Serializer.class, ForgeRegistries.LOOT_MODIFIER_SERIALIZERS.m_7745_(new ResourceLocation("skillsystem:ore")));
        for (String trigger : List.of("block_mined", "advancement_completed", "custom_tick", "stat_changed", "fall_damage", "player_died"))
            assertNotNull(CriteriaTriggers.m_10597_(new ResourceLocation("skillsystem", trigger)), trigger);
        assertEquals("key.skillsystem.skill_menu", KeyRegistry.openSkillMenu.m_90860_());

        // The evolutions packet reaches the client at join, the nbt packet at the next tick.
        game.run("join Steve", "/skill grant Steve test:walking", "tick", "key K", "tick");
        // The client-side evolution map must hold the granted skill, and the key press must then
        // open the Skills screen; game.output::toString builds the full log only if the assertion
        // fails.
        assertTrue(ClientData.skillEvolutions.containsKey("test:walking"));
        assertTrue(game.output.contains("screen opened: Skills"), game.output::toString);
    }

    @Test
    void skillsLoadFromThePackWithIdsFromTheirPathsAndABrokenFileIsSkipped() {
        // Only two skills load, so the broken file adds nothing; an id joins the namespace with
        // the path under skills/ and uses dots for folders, so data/test/skills/combat/sword.json
        // becomes test:combat.sword.
        assertEquals(Set.of("test:walking", "test:combat.sword"), SkillManager.SKILLS.keySet());
        assertEquals("Walker", SkillManager.SKILLS.get("test:walking").getName().getString());
        assertEquals("Swings harder.", SkillManager.SKILLS.get("test:combat.sword").getDescription().getString());
        // Walking lists exactly one evolution possibility, leading to test:combat.sword.
        assertEquals(List.of(new SkillEvolutions.SkillEvolutionPossibility("test:combat.sword", "1")),
                SkillManager.SKILLS.get("test:walking").getEvolutions().getEvolutions());
    }

    @Test
    void skillUuidsAreStoredInTheWorldAndOutliveARestart() {
        UUID walking = SkillManager.SKILLS.get("test:walking").getUuid();
        assertNotNull(walking);
        // Stopping saves the world, so the file must exist before the restart, and start must read
        // back the same UUID instead of making a new one.
        game.run("stop");
        assertTrue(Files.exists(game.world.resolve("data/skillsystem.dat")));
        game.run("start");
        assertEquals(walking, SkillManager.SKILLS.get("test:walking").getUuid());
    }

    @Test
    void joinPrunesUnknownSkillsAndSetsUpListenersThatLeaveTakesAway() throws Exception {
        game.run("join Steve", "/skill grant Steve test:combat.sword", "stop");
        // Deleting the sword skill's file while stopped makes the skill unknown at the next start,
        // though Steve's saved data still holds it.
        Files.delete(game.pack.resolve("data/test/skills/combat/sword.json"));

        List<String> joined = game.run("start", "join Steve", "tick");
        // The stale entry must be gone from the saved skills compound, and the chat during this
        // start, join and tick must announce Walker as unlocked.
        assertFalse(Util.getPlayerData(game.player("Steve")).m_128469_("skills").m_128441_("test:combat.sword"));
        assertTrue(joined.contains("[chat to Steve] You unlocked the skill Walker!"), joined::toString);

        // The ServerPlayer is kept from before the leave so the trigger can still be fired on it
        // afterwards.
        ServerPlayer steve = game.player("Steve");
        game.run("/resetskills Steve", "leave Steve");
        // Once resetskills has cleared the skills and leave has removed the listeners, firing the
        // custom tick trigger by hand must not unlock walking again.
        TriggerInit.CUSTOM_TICK_TRIGGER.trigger(steve);
        assertFalse(Util.getSkillNbt(steve, "test:walking") != null);
    }
}
