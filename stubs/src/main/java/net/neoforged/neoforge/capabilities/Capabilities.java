// Stand-in for NeoForge's Capabilities, with BlockCapability (what a block at a position offers) folded in.
package net.neoforged.neoforge.capabilities;

import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

public final class Capabilities {
    public static final class ItemHandler {
        /**
         * Takes no side argument, unlike NeoForge's BlockCapability with its Direction context.
         */
        public static final BlockCapability<IItemHandler> BLOCK = new BlockCapability<>(
                (level, pos) -> level.getBlockEntity(pos) instanceof Container container ? new IItemHandler() {
                    public int getSlots() {
                        return container.getContainerSize();
                    }

                    public ItemStack getStackInSlot(int slot) {
                        return container.getItem(slot);
                    }

                    // Skips the container's canPlaceItem check and the setChanged call that
                    // NeoForge's container wrapper makes.
                    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
                        ItemStack existing = container.getItem(slot);
                        if (stack.isEmpty() || !existing.isEmpty() && !ItemStack.isSameItemSameComponents(existing, stack)) {
                            return stack;
                        }
                        int room = Math.min(container.getMaxStackSize(), stack.getMaxStackSize()) - existing.getCount();
                        int moved = Math.max(0, Math.min(room, stack.getCount()));
                        if (!simulate && moved > 0) {
                            container.setItem(slot, stack.copyWithCount(existing.getCount() + moved));
                        }
                        return stack.copyWithCount(stack.getCount() - moved);
                    }
                } : null);
    }

    public record BlockCapability<T>(BiFunction<ServerLevel, BlockPos, T> provider) {
    }
}
