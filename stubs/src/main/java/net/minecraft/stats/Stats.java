// Stand-in for the game's Stats, with its StatType and Stat folded in.
package net.minecraft.stats;

import net.minecraft.world.item.Item;

public final class Stats {
    public static final StatType<Item> ITEM_BROKEN = new StatType<>("broken");

    public record StatType<T>(String name) {
        public Stat<T> get(T value) {
            return new Stat<>(this, value);
        }
    }

    public record Stat<T>(StatType<T> type, T value) {
    }
}
