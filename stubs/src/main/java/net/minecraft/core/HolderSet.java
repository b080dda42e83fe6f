// Stand-in for Minecraft's HolderSet: the members of a registry tag.
package net.minecraft.core;

import java.util.List;

import net.minecraft.tags.TagKey;

public interface HolderSet<T> {
    List<T> values();

    record Named<T>(TagKey<T> key, List<T> values) implements HolderSet<T> {
    }
}
