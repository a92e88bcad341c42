// Stand-in for the game's container screens (chest, shulker box, dispenser, hopper and other mods' menus).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.AbstractContainerMenu;

public class ContainerScreen extends AbstractContainerScreen<AbstractContainerMenu> {
    public ContainerScreen(AbstractContainerMenu menu) {
        super(menu);
    }
}
