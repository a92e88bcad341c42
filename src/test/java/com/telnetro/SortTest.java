/*
 * Tests sorting: the Sort button and the middle-click shortcut, which menus count as sortable, a
 * slot that refuses the new arrangement, where the two buttons sit and how the sort icon is drawn,
 * which screens get no buttons, and that creative middle clicks and typing in a text field go to
 * the game. Each test starts from a 27-slot container holding 10 dirt, an empty slot, 40 stone, 20
 * dirt and 30 stone; modMenu builds a menu of another mod's type over that container.
 */
package com.telnetro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telnetro.client.IconButton;
import com.telnetro.sort.InventorySorter;

import java.util.List;
import java.util.function.IntFunction;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.HopperMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class SortTest extends GameTest {
    /**
     * A new container for each test, since JUnit creates a new instance of the class for each test
     * method.
     */
    private final Container chest = fill(new SimpleContainer(27),
            stack(Items.DIRT, 10), ItemStack.EMPTY, stack(Items.STONE, 40), stack(Items.DIRT, 20), stack(Items.STONE, 30));

    /** Another mod's menu over the chest, its slots made by the factory. */
    private AbstractContainerMenu modMenu(String id, IntFunction<Slot> slot) {
        // The menu's type is registered under the given id, which the sortability rules read.
        MenuType type = BuiltInRegistries.MENU.register(ResourceLocation.parse(id), new MenuType());
        return new AbstractContainerMenu(type, 1) {
            {
                for (int i = 0; i < chest.getContainerSize(); i++) {
                    // The factory gets each slot index, so a test can use a Slot subclass or
                    // override mayPlace for chosen indices.
                    addSlot(slot.apply(i));
                }
            }
        };
    }

    private static boolean middleClick(Slot slot) {
        var screen = (ContainerScreen) MC.screen;
        // Button 2 is the middle mouse button; slot x and y are offsets from the screen's gui
        // origin.
        return screen.mouseClick(screen.getGuiLeft() + slot.x, screen.getGuiTop() + slot.y, 2);
    }

    @Test
    void sortButtonMergesAndOrdersTheChest() {
        player.getInventory().setItem(9, stack(Items.DIRT, 1));
        openChest(chest);
        click(button(1));
        // Stone merges 40 + 30 = 70 into 64 and 6, dirt 10 + 20 = 30, stone comes first, and the
        // player's 1 dirt in slot 9 is not pulled in.
        assertEquals(List.of("64 stone", "6 stone", "30 dirt", "0 air"), items(chest, 0, 4));
        assertEquals("1 dirt", player.getInventory().getItem(9).toString());
    }

    @Test
    void sortKeyOverThePlayerInventorySortsOnlyItsMainRows() {
        // The chest's first five stacks go into player slots 0 to 4, the hotbar.
        fill(player.getInventory(), chest.getItems().subList(0, 5).toArray(ItemStack[]::new));
        player.getInventory().setItem(9, stack(Items.DIRT, 1));
        player.getInventory().setItem(35, stack(Items.STONE, 5));
        MC.setScreen(new ContainerScreen(player.inventoryMenu));
        // true means the middle click was handled by the sort.
        assertTrue(middleClick(player.inventoryMenu.slots.get(20)));
        // The hotbar keeps its order and its gap, while the main rows sort: the 5 stone from slot
        // 35 move ahead of the dirt in slot 9.
        assertEquals(List.of("10 dirt", "0 air", "40 stone", "20 dirt", "30 stone"), items(player.getInventory(), 0, 5));
        assertEquals(List.of("5 stone", "1 dirt", "0 air"), items(player.getInventory(), 9, 12));
    }

    @Test
    void sortableMenuRules() {
        var hopper = new HopperMenu(1, player.getInventory(), new SimpleContainer(5));
        Config.BLACKLISTED_MENUS.set(List.of("minecraft:*"));
        // The minecraft:* blacklist entry rules out the hopper menu.
        assertFalse(InventorySorter.isSortableContainer(player, hopper));

        // A menu whose slots are a Slot subclass is not sortable until its id is listed as extra
        // sortable.
        var custom = modMenu("othermod:crate", i -> new Slot(chest, i, 0, 0) { });
        assertFalse(InventorySorter.isSortableContainer(player, custom));
        Config.EXTRA_SORTABLE_MENUS.set(List.of("othermod:crate"));
        assertTrue(InventorySorter.isSortableContainer(player, custom));

        // Plain Slot instances are auto-detected, and turning auto-detection off rules the menu
        // out.
        var plain = modMenu("othermod:barrel", i -> new Slot(chest, i, 0, 0));
        assertTrue(InventorySorter.isSortableContainer(player, plain));
        Config.AUTO_DETECT_MODDED_CONTAINERS.set(false);
        assertFalse(InventorySorter.isSortableContainer(player, plain));
    }

    @Test
    void aSlotThatRefusesTheArrangementLeavesEverythingAsItWas() {
        Config.EXTRA_SORTABLE_MENUS.set(List.of("othermod:picky"));
        // Slot 0 refuses stone, and sorting would put 64 stone there, so nothing moves and the
        // chest keeps its first order.
        InventorySorter.sort(player, modMenu("othermod:picky", i -> new Slot(chest, i, 0, 0) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return i != 0 || !stack.is(Items.STONE);
            }
        }), false);
        assertEquals(List.of("10 dirt", "0 air", "40 stone", "20 dirt", "30 stone"), items(chest, 0, 5));
    }

    @Test
    void buttonsOnSortableScreensOnly() {
        var screen = openChest(chest);
        // Deposit (button 0) sits 7 pixels in from the right edge and 4 below the top; Sort
        // (button 1) sits 13 pixels to its left.
        int right = screen.getGuiLeft() + screen.getXSize() - 7 - IconButton.SIZE;
        int top = screen.getGuiTop() + 4;
        assertEquals(List.of(right, top, right - 13, top),
                List.of(button(0).getX(), button(0).getY(), button(1).getX(), button(1).getY()));
        assertEquals("Deposit matching items (G)", button(0).getTooltip().message().getString());
        assertEquals("Sort (Middle Button)", button(1).getTooltip().message().getString());

        // The sort glyph: bars of 7, 5 and 3 pixels in the text colour over the button's face.
        GuiGraphics graphics = new GuiGraphics(400, 200);
        button(1).render(graphics);
        for (int bar = 0; bar < 3; bar++) {
            // Bar b lies on row top + 2 + 3b and its last white pixel is at right − 5 − 2b, so
            // each bar ends 2 pixels before the one above; white is Button.render's active text
            // colour and 0xFF6F6F6F its face fill.
            int y = top + 2 + 3 * bar;
            int end = right - 4 - 2 * bar;
            assertEquals(List.of(0xFFFFFFFF, 0xFF6F6F6F, 0xFF6F6F6F), List.of(graphics.image.getRGB(end - 1, y),
                    graphics.image.getRGB(end, y), graphics.image.getRGB(end - 1, y + 1)));
        }

        // The player's own inventory screen and the creative screen get no buttons.
        for (var other : List.of(new ContainerScreen(player.inventoryMenu), new CreativeModeInventoryScreen(player))) {
            MC.setScreen(other);
            assertTrue(MC.screen.children().isEmpty());
        }
        // With the client's known payload channels emptied, reopening the chest screen adds no
        // buttons.
        MC.player.connection.channels.clear();
        MC.setScreen(screen);
        assertTrue(MC.screen.children().isEmpty());
    }

    @Test
    void creativeMiddleClickAndTypingAreLeftToTheGame() {
        var screen = openChest(chest);
        // In creative the middle click is not handled (false) and the chest stays unsorted.
        player.getAbilities().instabuild = true;
        assertFalse(middleClick(screen.getMenu().slots.get(0)));
        assertEquals("10 dirt", chest.getItem(0).toString());

        // G deposits the dirt, unless a text field has the focus.
        player.getInventory().setItem(9, stack(Items.DIRT, 3));
        // While an EditBox has the focus, G is typed into it as "g" and the 3 dirt stay.
        screen.setFocused(screen.addRenderableWidget(new EditBox(MC.font, 0, 0, 80, 12, null)));
        MC.keyPress(GLFW.GLFW_KEY_G, 0);
        assertEquals("g", ((EditBox) screen.getFocused()).getValue());
        assertEquals("3 dirt", player.getInventory().getItem(9).toString());
        // With no focused widget, G deposits the 3 dirt, emptying slot 9.
        screen.setFocused(null);
        MC.keyPress(GLFW.GLFW_KEY_G, 0);
        assertEquals("0 air", player.getInventory().getItem(9).toString());
    }
}
