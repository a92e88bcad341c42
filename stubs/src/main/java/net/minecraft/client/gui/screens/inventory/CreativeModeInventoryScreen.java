// Stand-in for the game's CreativeModeInventoryScreen: five rows of items to pick from over the hotbar.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class CreativeModeInventoryScreen extends AbstractContainerScreen<CreativeModeInventoryScreen.ItemPickerMenu> {
    public CreativeModeInventoryScreen(Player player) {
        super(new ItemPickerMenu(player));
    }

    public static class ItemPickerMenu extends AbstractContainerMenu {
        public ItemPickerMenu(Player player) {
            super(null, 0);
            addGrid(new SimpleContainer(45), 0, 5, 9, 9, 18);
            addGrid(player.getInventory(), 0, 1, 9, 9, 112);
        }
    }
}
