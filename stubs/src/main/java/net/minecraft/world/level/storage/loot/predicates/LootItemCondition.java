// Stand-in for Minecraft's LootItemCondition: a test on a loot context, read from JSON by the Gson
// of Deserializers.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;

import java.util.function.Predicate;

import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemCondition extends Predicate<LootContext> {
    /** The JSON this condition is read from, "condition" included. */
    JsonObject toJson();
}
