// Stand-in for Minecraft's IntTag: a single 32-bit int.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public final class IntTag implements Tag {
    static final TagType<IntTag> TYPE = new TagType<>(3, in -> new IntTag(in.readInt()));

    private final int value;

    private IntTag(int value) {
        this.value = value;
    }

    /** valueOf */
    public static IntTag m_128679_(int value) {
        // Always a new tag; vanilla returns cached tags for -128 to 1024.
        return new IntTag(value);
    }

    /** getAsInt */
    public int m_7047_() {
        return value;
    }

    @Override
    public TagType<IntTag> m_6458_() {
        return TYPE;
    }

    @Override
    public IntTag m_6426_() {
        return this;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeInt(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IntTag other && other.value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return Integer.toString(value);
    }
}
