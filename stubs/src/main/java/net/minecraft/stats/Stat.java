// Stand-in for Minecraft's Stat: one statistic, a value of a stat type.
package net.minecraft.stats;

public class Stat<T> {
    private final StatType<T> type;
    private final T value;

    Stat(StatType<T> type, T value) {
        this.type = type;
        this.value = value;
    }

    public StatType<T> m_12859_() {
        return type;
    }


    @Override
    public String toString() {
        return type.getRegistryName() + "/" + type.m_12893_().m_7981_(value);
    }
}
