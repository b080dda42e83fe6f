// Stand-in for Minecraft's TagType: one object per NBT tag type, with its id and payload reader.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.IOException;

public final class TagType<T extends Tag> {
    interface Loader<T> {
        T load(DataInput in) throws IOException;
    }

    private final byte id;
    private final Loader<T> loader;

    TagType(int id, Loader<T> loader) {
        this.id = (byte) id;
        this.loader = loader;
    }

    public byte id() {
        return id;
    }

    /** Reads one payload of this type. */
    public T load(DataInput in) throws IOException {
        return loader.load(in);
    }
}
