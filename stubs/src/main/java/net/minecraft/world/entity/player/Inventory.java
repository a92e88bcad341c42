// Stand-in for the game's Inventory: 36 items (the hotbar first), 4 armour pieces, the offhand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public static final int INVENTORY_SIZE = 36;

    private final List<ItemStack> all = new ArrayList<>(Collections.nCopies(41, ItemStack.EMPTY));
    public final List<ItemStack> items = all.subList(0, INVENTORY_SIZE);
    public final List<ItemStack> armor = all.subList(INVENTORY_SIZE, 40);
    public final List<ItemStack> offhand = all.subList(40, 41);
    public int selected;

    public static int getSelectionSize() {
        return 9;
    }

    @Override
    public List<ItemStack> getItems() {
        return all;
    }

    public ItemStack getSelected() {
        // No hotbar-range check, unlike the game, which gives EMPTY outside 0-8.
        return items.get(selected);
    }
}
