// Stand-in for the game's InventoryMenu: armour, storage, hotbar and offhand; it has no menu type.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Inventory inventory) {
        super(null, 0);
        for (int i = 0; i < 4; i++) {
            addSlot(new Slot(inventory, 39 - i, 8, 8 + i * 18));
        }
        addPlayerInventory(inventory, 84);
        addSlot(new Slot(inventory, 40, 77, 62));
    }
}
