// Stand-in for NeoForge's LivingEntityUseItemEvent: an item used over time, finished or released.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * This holds only a Player here; NeoForge's event covers any living entity.
 */
public abstract class LivingEntityUseItemEvent extends PlayerEvent {
    private final ItemStack item;

    protected LivingEntityUseItemEvent(Player player, ItemStack item) {
        super(player);
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }

    public static class Finish extends LivingEntityUseItemEvent {
        public Finish(Player player, ItemStack item) {
            super(player, item);
        }
    }

    public static class Stop extends LivingEntityUseItemEvent {
        public Stop(Player player, ItemStack item) {
            super(player, item);
        }
    }
}
