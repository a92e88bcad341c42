package com.telnetro.sort;

import com.telnetro.Config;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.DispenserMenu;
import net.minecraft.world.inventory.HopperMenu;
import net.minecraft.world.inventory.ShulkerBoxMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * All sorting rules: sorts either the player's main inventory or the slots of
 * the container they have open.
 */
public final class InventorySorter {
    private InventorySorter() {
    }

    /**
     * The main inventory starts right after the hotbar and ends before armor and offhand, so the
     * hotbar is never sorted.
     */
    private static final int MAIN_START = Inventory.getSelectionSize();
    private static final int MAIN_END = Inventory.INVENTORY_SIZE;

    /**
     * Sort order: items are grouped by registry numeric id, then by display
     * name, then largest stacks first within each item type.
     */
    private static final Comparator<ItemStack> ORDER = Comparator.<ItemStack>comparingInt(
        stack -> BuiltInRegistries.ITEM.getId(stack.getItem())).thenComparing(
            stack -> stack.getHoverName().getString()).thenComparing(Comparator.comparingInt(
                ItemStack::getCount).reversed());

    public static ResourceLocation menuId(AbstractContainerMenu menu) {
        try {
            // Some menu types throw here instead of returning a key; those get a null id.
            return BuiltInRegistries.MENU.getKey(menu.getType());
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }

    /**
     * Whether this menu may be sorted. A menu on {@code blacklisted_menus} is
     * never sorted. The vanilla chest, shulker box, dispenser and hopper menus
     * and anything on {@code extra_sortable_menus} always are. Any other menu
     * is only sorted when {@code auto_detect_modded_containers} is enabled and
     * it passes {@link #looksLikeStorage}.
     */
    public static boolean isSortableContainer(Player player, AbstractContainerMenu menu) {
        ResourceLocation id = menuId(menu);
        if (Config.matches(Config.BLACKLISTED_MENUS.get(), id)) {
            return false;
        }
        // The vanilla storage menus opt in regardless of auto-detection.
        if (menu instanceof ChestMenu || menu instanceof ShulkerBoxMenu || menu instanceof DispenserMenu
            || menu instanceof HopperMenu) {
            return true;
        }
        // Explicit opt-in for menus the auto-detection would not accept.
        if (Config.matches(Config.EXTRA_SORTABLE_MENUS.get(), id)) {
            return true;
        }
        // Without auto-detection, unknown menus are never sorted.
        if (!Config.AUTO_DETECT_MODDED_CONTAINERS.get()) {
            return false;
        }
        return looksLikeStorage(player, menu);
    }

    /**
     * Structural guess for menus no one has vouched for: every non-player slot
     * must be a plain {@code Slot} (a subclass may carry custom behaviour that
     * the generic move in {@link #sort} would ignore), and the slot count must
     * be a whole non-empty number of 9-slot rows.
     */
    private static boolean looksLikeStorage(Player player, AbstractContainerMenu menu) {
        int storageSlots = 0;
        for (Slot slot : menu.slots) {
            // Player slots are skipped by identity, so they neither count nor need to be plain
            // Slots.
            if (slot.container == player.getInventory()) {
                continue;
            }
            if (slot.getClass() != Slot.class) {
                return false;
            }
            storageSlots++;
        }
        // Needs a positive multiple of 9: 27 or 54 slots pass, while 5 or 0 fail.
        return storageSlots >= 9 && storageSlots % 9 == 0;
    }

    public static boolean isPlayerMainSlot(Player player, Slot slot) {
        return slot.container == player.getInventory() && slot.getContainerSlot() >= MAIN_START && slot
            .getContainerSlot() < MAIN_END;
    }

    /**
     * The slots a sort would touch: the player's main inventory slots (hotbar
     * excluded) when {@code playerInventory} is set, otherwise the non-player
     * slots of the open menu if it is sortable (see
     * {@link #isSortableContainer}).
     */
    public static List<Slot> targetSlots(Player player, AbstractContainerMenu menu, boolean playerInventory) {
        List<Slot> out = new ArrayList<>();
        // Sorting the player inventory skips the sortability check on the open menu.
        if (!playerInventory && !isSortableContainer(player, menu)) {
            return out;
        }
        for (Slot slot : menu.slots) {
            boolean onPlayer = slot.container == player.getInventory();
            boolean include = playerInventory ? isPlayerMainSlot(player, slot) : !onPlayer;
            if (include) {
                out.add(slot);
            }
        }
        return out;
    }

    /**
     * @param playerInventory whether to sort the player's main inventory
     *        rather than the open container.
     */
    public static void sort(Player player, AbstractContainerMenu menu, boolean playerInventory) {
        List<Slot> slots = targetSlots(player, menu, playerInventory);
        if (slots.isEmpty()) {
            return;
        }

        // Refuse to touch anything the player isn't allowed to pick up at all.
        for (Slot slot : slots) {
            if (slot.hasItem() && !slot.mayPickup(player)) {
                return;
            }
        }

        List<ItemStack> merged = new ArrayList<>();
        for (Slot slot : slots) {
            // Works on copies, so every early return below leaves the real slots unchanged.
            ItemStack stack = slot.getItem().copy();
            if (stack.isEmpty()) {
                continue;
            }
            // The limit comes from the slot the stack came from, not from the item alone.
            int max = slot.getMaxStackSize(stack);
            for (ItemStack target : merged) {
                if (stack.isEmpty()) {
                    break;
                }
                if (ItemStack.isSameItemSameComponents(target, stack) && target.getCount() < max) {
                    // Fills the earlier stack only up to this slot's limit. For example, with
                    // target 40, stack 30 and max 64, 24 items move, leaving target at 64 and
                    // stack at 6.
                    int moved = Math.min(max - target.getCount(), stack.getCount());
                    target.grow(moved);
                    stack.shrink(moved);
                }
            }
            if (!stack.isEmpty()) {
                merged.add(stack);
            }
        }
        merged.sort(ORDER);

        // Validate the target arrangement before touching anything, so a menu
        // that rejects a placement can never cause items to vanish.
        for (int i = 0; i < merged.size(); i++) {
            Slot slot = slots.get(i);
            ItemStack stack = merged.get(i);
            if (!slot.mayPlace(stack) || stack.getCount() > slot.getMaxStackSize(stack)) {
                return;
            }
        }

        // Slots past the end of merged are cleared, because their items now sit in earlier slots.
        for (int i = 0; i < slots.size(); i++) {
            slots.get(i).set(i < merged.size() ? merged.get(i) : ItemStack.EMPTY);
        }
        // Pushes the new slot contents to listeners of the menu.
        menu.broadcastChanges();
    }
}
