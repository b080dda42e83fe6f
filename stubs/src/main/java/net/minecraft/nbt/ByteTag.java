// Stand-in for Minecraft's ByteTag: a single byte (also used for booleans).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public final class ByteTag implements Tag {
    static final TagType<ByteTag> TYPE = new TagType<>(1, in -> new ByteTag(in.readByte()));

    private final byte value;

    /**
     * This stub keeps no cache of instances, unlike Minecraft's ByteTag, which hands out shared
     * ones through valueOf.
     */
    ByteTag(byte value) {
        this.value = value;
    }

    /** getAsByte */
    public byte m_7063_() {
        return value;
    }

    @Override
    public TagType<ByteTag> m_6458_() {
        return TYPE;
    }

    @Override
    public ByteTag m_6426_() {
        return this;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        out.writeByte(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteTag other && other.value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return value + "b";
    }
}
