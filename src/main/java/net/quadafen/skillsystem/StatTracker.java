/*
 * Detects increases in players' statistics between consecutive calls to tick and fires
 * STAT_CHANGED_TRIGGER for them. Each call compares a player's current values with the snapshot
 * stored last time, then replaces that snapshot, so a player's first call only records a baseline.
 * Single stats are reported by stat and whole stat types by type. After setTrackAll, every later
 * call also fires once per known player with a null type.
 */
package net.quadafen.skillsystem;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stat;
import net.minecraft.stats.StatType;
import net.quadafen.skillsystem.init.TriggerInit;

public class StatTracker {

    private final Set<Stat<?>> TRACKING_STATS = new HashSet<>();
    private final Set<StatType<?>> TRACKING_STAT_TYPES = new HashSet<>();

    private boolean trackAll = false;
    
    private final Map<UUID, Map<Stat<?>, Integer>> lastTickStats = new HashMap<>();

    /**
     * Rebuilt on every call, so a type's stats are recomputed for each player on each tick, once
     * when comparing and once when snapshotting.
     */
    private static <T> List<Stat<T>> getAllStatsFromType(StatType<T> statType){
        return statType.m_12893_().m_123024_().filter(statType::m_12897_).map(statType::m_12902_).toList();
    }

    public void tick(ServerLevel world){
        for (ServerPlayer player : world.m_6907_()){
            // Keyed by the player's UUID, so a respawned or returning player keeps one entry. The
            // first tick for a player only records a baseline, so nothing can fire then.
            UUID playerId = player.m_142081_();
            if (this.lastTickStats.containsKey(playerId)){

                if (this.trackAll)
                    TriggerInit.STAT_CHANGED_TRIGGER.trigger(player, (StatType<?>)null);

                // Fires once per increased stat of the type, e.g. two stats of one type rising in
                // the same tick fire the type trigger twice.
                for (var statType : this.TRACKING_STAT_TYPES)
                    for (var stat : getAllStatsFromType(statType))
                        if (this.lastTickStats.containsKey(playerId) && this.lastTickStats.get(playerId).containsKey(stat) && player.m_8951_().m_13015_(stat) > this.lastTickStats.get(playerId).get(stat))
                            TriggerInit.STAT_CHANGED_TRIGGER.trigger(player, statType);

                for (var stat : this.TRACKING_STATS){
                    // Stats whose type is also tracked are reported by type above, so they are
                    // skipped here to avoid firing a second time.
                    if (this.TRACKING_STAT_TYPES.contains(stat.m_12859_())) continue;
                    if (this.lastTickStats.containsKey(playerId) && this.lastTickStats.get(playerId).containsKey(stat) && player.m_8951_().m_13015_(stat) > this.lastTickStats.get(playerId).get(stat))
                        TriggerInit.STAT_CHANGED_TRIGGER.trigger(player, stat);
                }
                

            }

            // The snapshot is replaced whole, so a newly tracked stat only gets its baseline here,
            // and a rise during that first tick goes unreported.
            this.lastTickStats.put(playerId, new HashMap<>());
            for (var stat : this.TRACKING_STATS)
                this.lastTickStats.get(playerId).put(stat, player.m_8951_().m_13015_(stat));

            for (var statType : this.TRACKING_STAT_TYPES)
                for (var stat : getAllStatsFromType(statType))
                    if (!this.TRACKING_STATS.contains(stat))
                        this.lastTickStats.get(playerId).put(stat, player.m_8951_().m_13015_(stat));

        }
    }

    public void addTrackingStat(Stat<?> stat){
        this.TRACKING_STATS.add(stat);
    }

    public void addTrackingStatType(StatType<?> statType){ 
        this.TRACKING_STAT_TYPES.add(statType);
    }

    public void setTrackAll(){
        this.trackAll = true;
    }

    
}
