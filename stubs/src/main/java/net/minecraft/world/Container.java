// Stand-in for the game's Container: a fixed row of item stacks.
package net.minecraft.world;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public interface Container {
    List<ItemStack> getItems();

    default int getContainerSize() {
        return getItems().size();
    }

    default ItemStack getItem(int slot) {
        return getItems().get(slot);
    }

    default void setItem(int slot, ItemStack stack) {
        getItems().set(slot, stack);
    }

    default int getMaxStackSize() {
        return 99;
    }
}
