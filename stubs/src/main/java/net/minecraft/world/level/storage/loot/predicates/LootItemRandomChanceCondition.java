// Stand-in for Minecraft's LootItemRandomChanceCondition: passes with a fixed chance.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;

import net.minecraft.world.level.storage.loot.LootContext;

public record LootItemRandomChanceCondition(float chance) implements LootItemCondition {
    public static final String ID = "minecraft:random_chance";

    public static LootItemRandomChanceCondition fromJson(JsonObject json) {
        // A missing "chance" gives a NullPointerException here; Minecraft's serializer reports a
        // JSON syntax error instead.
        return new LootItemRandomChanceCondition(json.get("chance").getAsFloat());
    }

    @Override
    public boolean test(LootContext context) {
        return context.m_78933_().nextFloat() < chance;
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("condition", ID);
        json.addProperty("chance", chance);
        return json;
    }
}
