// Stand-in for Minecraft's ServerFunctionLibrary: the data pack's functions by id.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.commands.CommandFunction;
import net.minecraft.resources.ResourceLocation;

public class ServerFunctionLibrary {
    private final Map<ResourceLocation, CommandFunction> functions = new HashMap<>();

    public Map<ResourceLocation, CommandFunction> m_136055_() {
        return functions;
    }
}
