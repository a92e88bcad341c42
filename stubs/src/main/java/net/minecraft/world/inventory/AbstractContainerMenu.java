// Stand-in for the game's AbstractContainerMenu: the slots of an open window.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractContainerMenu {
    private final MenuType menuType;
    public final int containerId;
    public final List<Slot> slots = new ArrayList<>();

    protected AbstractContainerMenu(MenuType menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType getType() {
        if (menuType == null) {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }

    protected void addGrid(Container container, int first, int rows, int columns, int x, int y) {
        for (int i = 0; i < rows * columns; i++) {
            addSlot(new Slot(container, first + i, x + i % columns * 18, y + i / columns * 18));
        }
    }

    protected void addPlayerInventory(Inventory inventory, int y) {
        addGrid(inventory, Inventory.getSelectionSize(), 3, 9, 8, y);
        addGrid(inventory, 0, 1, 9, 8, y + 58);
    }

    /**
     * Always true in this stub; in the game this method is abstract and each menu decides.
     */
    public boolean stillValid(Player player) {
        return true;
    }

    /**
     * Empty here; the game sends changed slots to its listeners.
     */
    public void broadcastChanges() {
    }
}
