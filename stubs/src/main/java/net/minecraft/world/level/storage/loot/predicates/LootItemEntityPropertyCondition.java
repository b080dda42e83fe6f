// Stand-in for Minecraft's LootItemEntityPropertyCondition: the context's entity ("this") is of a
// given entity type; the only entity property this stand-in reads is "type".
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public record LootItemEntityPropertyCondition(ResourceLocation type) implements LootItemCondition {
    public static final String ID = "minecraft:entity_properties";

    /**
     * Only the entity "this" and an exact "type" are read, and other predicate fields are ignored;
     * the game also accepts killer targets, entity type tags and many more properties.
     */
    public static LootItemEntityPropertyCondition fromJson(JsonObject json) {
        if (json.has("entity") && !json.get("entity").getAsString().equals("this"))
            throw new JsonSyntaxException("only the entity \"this\" is supported: " + json);
        ResourceLocation type = new ResourceLocation(json.getAsJsonObject("predicate").get("type").getAsString());
        if (!Registry.f_122826_.m_7804_(type))
            throw new JsonSyntaxException("Unknown entity type '" + type + "'");
        return new LootItemEntityPropertyCondition(type);
    }

    @Override
    public boolean test(LootContext context) {
        Entity entity = context.m_165124_(LootContextParams.f_81455_);
        return entity != null && type.equals(Registry.f_122826_.m_7981_(entity.m_6095_()));
    }

    @Override
    public JsonObject toJson() {
        JsonObject predicate = new JsonObject();
        predicate.addProperty("type", type.toString());
        JsonObject json = new JsonObject();
        json.addProperty("condition", ID);
        json.addProperty("entity", "this");
        json.add("predicate", predicate);
        return json;
    }
}
