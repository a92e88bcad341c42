// Stand-in for the game's ShulkerBoxMenu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class ShulkerBoxMenu extends AbstractContainerMenu {
    public ShulkerBoxMenu(int containerId, Inventory inventory, Container container) {
        super(MenuType.SHULKER_BOX, containerId);
        // Plain slots here accept shulker boxes, which the game's shulker slots refuse.
        addGrid(container, 0, 3, 9, 8, 18);
        addPlayerInventory(inventory, 84);
    }
}
