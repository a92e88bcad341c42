// Stand-in for the game's ServerStatsCounter: a player's stats.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

public class ServerStatsCounter {
    private final Map<Stats.Stat<?>, Integer> values = new HashMap<>();

    public int getValue(Stats.Stat<?> stat) {
        return values.getOrDefault(stat, 0);
    }

    public void increment(Stats.Stat<?> stat, int amount) {
        // Unlike the game's, this sum can overflow.
        values.merge(stat, amount, Integer::sum);
    }
}
