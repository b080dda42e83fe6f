// Stand-in for Minecraft's CompoundTag: a named map of tags with binary read/write.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

public class CompoundTag implements Tag {
    /** TYPE */
    public static final TagType<CompoundTag> f_128326_ = new TagType<>(10, CompoundTag::load);

    private static final Pattern SIMPLE_KEY = Pattern.compile("[A-Za-z0-9._+-]+");

    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public CompoundTag() {
    }

    /**
     * Reads with no size accounting or depth limit, unlike vanilla, which counts read bytes
     * through NbtAccounter and rejects nesting deeper than 512.
     */
    private static CompoundTag load(DataInput in) throws IOException {
        CompoundTag compound = new CompoundTag();
        byte id;
        while ((id = in.readByte()) != 0) {
            String name = in.readUTF();
            compound.tags.put(name, readPayload(id, in));
        }
        return compound;
    }

    private static Tag readPayload(byte id, DataInput in) throws IOException {
        // Only byte, int, string, compound and int-array payloads are known here; other type ids,
        // such as short, long or list, fail with an IOException, whereas vanilla reads all its tag
        // types.
        return switch (id) {
            case 1 -> ByteTag.TYPE.load(in);
            case 3 -> IntTag.TYPE.load(in);
            case 8 -> StringTag.TYPE.load(in);
            case 10 -> f_128326_.load(in);
            case 11 -> IntArrayTag.TYPE.load(in);
            default -> throw new IOException("Unknown NBT tag type " + id);
        };
    }

    /** getAllKeys */
    public Set<String> m_128431_() {
        return tags.keySet();
    }

    /** contains */
    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    /** get: null when absent */
    public Tag m_128423_(String key) {
        return tags.get(key);
    }

    /** put: returns the previous tag or null */
    public Tag m_128365_(String key, Tag tag) {
        return tags.put(Objects.requireNonNull(key, "key"), Objects.requireNonNull(tag, "tag"));
    }

    /** remove */
    public void m_128473_(String key) {
        tags.remove(key);
    }

    /** putInt */
    public void m_128405_(String key, int value) {
        m_128365_(key, IntTag.m_128679_(value));
    }

    /** getInt: 0 when absent or not numeric */
    public int m_128451_(String key) {
        // Only int and byte tags count; vanilla also converts short, long, float and double tags.
        Tag tag = tags.get(key);
        if (tag instanceof IntTag i) {
            return i.m_7047_();
        }
        if (tag instanceof ByteTag b) {
            return b.m_7063_();
        }
        return 0;
    }

    /** putBoolean: stored as a byte tag 1/0 */
    public void m_128379_(String key, boolean value) {
        m_128365_(key, new ByteTag((byte) (value ? 1 : 0)));
    }

    /** getBoolean: false when absent */
    public boolean m_128471_(String key) {
        return m_128451_(key) != 0;
    }

    /** putUUID: an int array of 4 ints, most significant first */
    public void m_128362_(String key, UUID uuid) {
        long most = uuid.getMostSignificantBits();
        long least = uuid.getLeastSignificantBits();
        m_128365_(key, new IntArrayTag(new int[] {
            (int) (most >> 32), (int) most, (int) (least >> 32), (int) least}));
    }

    /** getUUID */
    public UUID m_128342_(String key) {
        if (!(tags.get(key) instanceof IntArrayTag array) || array.m_128648_().length != 4) {
            throw new IllegalArgumentException("No UUID stored under key '" + key + "'");
        }
        int[] v = array.m_128648_();
        return new UUID((long) v[0] << 32 | (v[1] & 0xFFFFFFFFL), (long) v[2] << 32 | (v[3] & 0xFFFFFFFFL));
    }

    /** getCompound: the stored compound, else a new detached empty one */
    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag compound ? compound : new CompoundTag();
    }

    @Override
    public TagType<CompoundTag> m_6458_() {
        return f_128326_;
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, tag) -> copy.tags.put(key, tag.m_6426_()));
        return copy;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> entry : tags.entrySet()) {
            Tag tag = entry.getValue();
            out.writeByte(tag.m_7060_());
            out.writeUTF(entry.getKey());
            tag.write(out);
        }
        out.writeByte(0);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag other && other.tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Tag> entry : tags.entrySet()) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            String key = entry.getKey();
            sb.append(SIMPLE_KEY.matcher(key).matches() ? key : StringTag.quote(key));
            sb.append(':').append(entry.getValue());
        }
        return sb.append('}').toString();
    }
}
