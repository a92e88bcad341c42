// Stand-in for the game's ChestMenu: one to six rows of 9, then the player's inventory.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class ChestMenu extends AbstractContainerMenu {
    public ChestMenu(int containerId, Inventory inventory, Container container, int rows) {
        super(MenuType.chest(rows), containerId);
        addGrid(container, 0, rows, 9, 8, 18);
        addPlayerInventory(inventory, 31 + rows * 18);
    }
}
