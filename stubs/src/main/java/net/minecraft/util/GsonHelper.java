// Stand-in for Minecraft's GsonHelper: JSON parsing from readers.
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;

public class GsonHelper {
    public static JsonObject m_13859_(Reader reader) {
        // This stub parses leniently, while Minecraft's GsonHelper parses strictly by default.
        return JsonParser.parseReader(reader).getAsJsonObject();
    }

    public static JsonArray m_144765_(Reader reader) {
        return JsonParser.parseReader(reader).getAsJsonArray();
    }
}
