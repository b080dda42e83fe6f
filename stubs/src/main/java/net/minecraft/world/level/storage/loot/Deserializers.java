// Stand-in for Minecraft's Deserializers: the Gson that reads and writes loot conditions.
package net.minecraft.world.level.storage.loot;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemEntityPropertyCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;

public class Deserializers {
    public static GsonBuilder m_78798_() {
        return new GsonBuilder().registerTypeHierarchyAdapter(LootItemCondition.class, new ConditionSerializer());
    }

    private static class ConditionSerializer implements JsonSerializer<LootItemCondition>, JsonDeserializer<LootItemCondition> {
        @Override
        public LootItemCondition deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            JsonObject object = json.getAsJsonObject();
            String id = object.get("condition").getAsString();
            if (!id.contains(":"))
                id = "minecraft:" + id;
            // This stub reads only random-chance and entity-properties conditions; the game looks
            // the type up in its registry of loot condition types, which holds many more.
            return switch (id) {
                case LootItemRandomChanceCondition.ID -> LootItemRandomChanceCondition.fromJson(object);
                case LootItemEntityPropertyCondition.ID -> LootItemEntityPropertyCondition.fromJson(object);
                default -> throw new JsonSyntaxException("Unknown condition type '" + id + "'");
            };
        }

        @Override
        public JsonElement serialize(LootItemCondition condition, Type type, JsonSerializationContext context) {
            return condition.toJson();
        }
    }
}
