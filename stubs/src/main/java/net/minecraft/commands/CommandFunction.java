// Stand-in for Minecraft's CommandFunction: a data pack function, its command lines.
package net.minecraft.commands;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public record CommandFunction(ResourceLocation id, List<String> lines) {
    public ResourceLocation m_77981_() {
        return id;
    }
}
