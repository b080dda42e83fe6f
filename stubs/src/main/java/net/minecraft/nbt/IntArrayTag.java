// Stand-in for Minecraft's IntArrayTag: an array of 32-bit ints (used for UUIDs).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

/**
 * Holds a fixed array; vanilla's IntArrayTag is a CollectionTag that can also add, set and remove
 * elements.
 */
public final class IntArrayTag implements Tag {
    static final TagType<IntArrayTag> TYPE = new TagType<>(11, IntArrayTag::load);

    private final int[] values;

    public IntArrayTag(int[] values) {
        this.values = values;
    }

    private static IntArrayTag load(DataInput in) throws IOException {
        int length = in.readInt();
        if (length < 0) {
            throw new IOException("Negative int array length " + length);
        }
        int[] values = new int[length];
        for (int i = 0; i < length; i++) {
            values[i] = in.readInt();
        }
        return new IntArrayTag(values);
    }

    /** getAsIntArray */
    public int[] m_128648_() {
        return values;
    }

    @Override
    public TagType<IntArrayTag> m_6458_() {
        return TYPE;
    }

    @Override
    public IntArrayTag m_6426_() {
        return new IntArrayTag(values.clone());
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeInt(values.length);
        for (int v : values) {
            out.writeInt(v);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IntArrayTag other && Arrays.equals(other.values, values);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[I;");
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(values[i]);
        }
        return sb.append(']').toString();
    }
}
