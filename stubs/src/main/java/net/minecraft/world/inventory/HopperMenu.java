// Stand-in for the game's HopperMenu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class HopperMenu extends AbstractContainerMenu {
    /**
     * Unlike the game, this does not check the container's size.
     */
    public HopperMenu(int containerId, Inventory inventory, Container container) {
        super(MenuType.HOPPER, containerId);
        addGrid(container, 0, 1, 5, 44, 20);
        addPlayerInventory(inventory, 51);
    }
}
