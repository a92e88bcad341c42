// Stand-in for NeoForge's ItemHandlerHelper.
package net.neoforged.neoforge.items;

import net.minecraft.world.item.ItemStack;

public final class ItemHandlerHelper {
    /**
     * A null handler throws here, while NeoForge returns the stack unchanged.
     */
    public static ItemStack insertItemStacked(IItemHandler handler, ItemStack stack, boolean simulate) {
        for (boolean matching : new boolean[] {true, false}) {
            for (int slot = 0; slot < handler.getSlots() && !stack.isEmpty(); slot++) {
                ItemStack existing = handler.getStackInSlot(slot);
                if (matching ? ItemStack.isSameItemSameComponents(existing, stack) : existing.isEmpty()) {
                    stack = handler.insertItem(slot, stack, simulate);
                }
            }
        }
        return stack;
    }
}
