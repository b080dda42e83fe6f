// Stand-in for Minecraft's EntityPredicate: only the empty player condition, which every player
// passes.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class EntityPredicate {
    public static class Composite {
        public static final Composite f_36667_ = new Composite();

        public static Composite m_36676_(JsonObject json, String key, DeserializationContext context) {
            JsonElement element = json.get(key);
            boolean empty = element == null || element.isJsonNull()
                    || element.isJsonObject() && element.getAsJsonObject().size() == 0
                    || element.isJsonArray() && element.getAsJsonArray().size() == 0;
            // Non-empty player conditions throw here; Minecraft parses them into a condition.
            if (!empty)
                throw new JsonSyntaxException("player conditions are not supported here: " + element);
            return f_36667_;
        }
    }
}
