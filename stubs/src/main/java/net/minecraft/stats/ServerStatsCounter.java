// Stand-in for Minecraft's ServerStatsCounter: a player's stat values.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

public class ServerStatsCounter {
    private final Map<Stat<?>, Integer> values = new HashMap<>();

    public int m_13015_(Stat<?> stat) {
        return values.getOrDefault(stat, 0);
    }

    public void increment(Stat<?> stat, int amount) {
        // Minecraft caps the total at Integer.MAX_VALUE, while this stub adds without a cap.
        values.merge(stat, amount, Integer::sum);
    }
}
