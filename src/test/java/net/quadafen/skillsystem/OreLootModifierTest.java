/*
 * Drives a text-run game through GameTestHelper to check the skillsystem:ore loot modifier. At
 * mining level 1, mining an iron ore yields three ore items while stone yields one. A loot context
 * with no block state keeps a one-item list at one item. The serializer's write returns the JSON
 * that read accepted, both for a formula string and for a plain number.
 */
package net.quadafen.skillsystem;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.Deserializers;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.quadafen.skillsystem.init.LootModifierInit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * skillsystem:ore in the pack's global loot modifiers adds ore drops by the skill's formula.
 */
class OreLootModifierTest {
    @TempDir
    Path dir;
    GameTestHelper game;

    @BeforeEach
    void start() {
        // Each test gets a fresh game in JUnit's temporary folder, loaded with the "loot" pack,
        // and stop() shuts that game down afterwards.
        game = new GameTestHelper(dir, "loot");
    }

    @AfterEach
    void stop() {
        game.game.stop();
    }

    @Test
    void oresDropMoreByTheFormulaAndOtherBlocksDoNot() {
        game.run("join Steve", "/skill grant Steve lt:mining", "/skill setlevel Steve lt:mining 1");
        // Index 1 of the mine command's output is its drop list: at level 1 one iron ore becomes
        // three items, while stone below stays at its single drop, so non-ore blocks are left
        // alone.
        assertEquals("drops: [1 minecraft:iron_ore, 1 minecraft:iron_ore, 1 minecraft:iron_ore]", game.run("mine Steve minecraft:iron_ore").get(1));
        assertEquals("drops: [1 minecraft:stone]", game.run("mine Steve minecraft:stone").get(1));

        // A chest's loot has the player but no block state: it stays as it is.
        var modifier = LootModifierInit.ORE.get().read(new ResourceLocation("lt:ore"),
                JsonParser.parseString("{ \"skill\": \"lt:mining\", \"additional_loot\": 2 }").getAsJsonObject(), new LootItemCondition[0]);
        // The modifier is read straight from JSON with a fixed additional_loot of 2 and no
        // conditions, so only its own check applies; a size of 1 shows the two extra items were
        // not added.
        List<ItemStack> chest = new ArrayList<>(List.of(new ItemStack(Items.f_42416_)));
        assertEquals(1, modifier.apply(chest, Util.getStandardLootContext(game.player("Steve"))).size());
    }

    @Test
    void writeGivesBackWhatReadTakes() {
        JsonObject json = JsonParser.parseString("""
                { "conditions": [ { "condition": "minecraft:random_chance", "chance": 0.5 },
                                  { "condition": "minecraft:entity_properties", "entity": "this", "predicate": { "type": "minecraft:player" } } ],
                  "skill": "lt:mining", "additional_loot": "L * 0.5" }""").getAsJsonObject();
        // read takes conditions already parsed, so they are built from the same JSON array with
        // the loot Gson from Deserializers.m_78798_.
        LootItemCondition[] conditions = Deserializers.m_78798_().create().fromJson(json.get("conditions"), LootItemCondition[].class);
        var serializer = LootModifierInit.ORE.get();
        // write must give back the whole object, conditions included, with the formula still a
        // string.
        assertEquals(json, serializer.write(serializer.read(new ResourceLocation("lt:ore"), json, conditions)));
        // A plain number must also come back as a number equal to 2.0 and not as a string; Gson
        // compares such non-integral primitives by their double values.
        json.addProperty("additional_loot", 2.0);
        assertEquals(json, serializer.write(serializer.read(new ResourceLocation("lt:ore"), json, conditions)));
    }
}
