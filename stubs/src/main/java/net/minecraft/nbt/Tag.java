// Stand-in for Minecraft's Tag: the common interface of all NBT tags.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    /** getType */
    TagType<?> m_6458_();

    /** getId: the type id byte */
    default byte m_7060_() {
        return m_6458_().id();
    }

    /** copy: a deep copy */
    Tag m_6426_();

    /** Writes this tag's payload (no type byte, no name). */
    void write(DataOutput out) throws IOException;

    /** SNBT-like text. */
    @Override
    String toString();
}
