/*
 * Client-side input handling for container screens. When a sortable container opens, it adds
 * deposit and sort icon buttons; it also turns sort and deposit key or mouse presses into
 * payloads, and polls the nearby-deposit key every tick. Each path first needs a non-creative
 * container screen, a player, and a server whose config is loaded and that has the sort channel.
 * Sorting itself happens on the server; the client sends only the container id and which side to
 * sort. A press that is handled is canceled so the screen does not also act on it.
 */
package com.telnetro.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.telnetro.Config;
import com.telnetro.TelneTro;
import com.telnetro.network.DepositPayload;
import com.telnetro.network.SortPayload;
import com.telnetro.sort.InventorySorter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.Slot;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(modid = TelneTro.MODID, value = Dist.CLIENT)
public final class InventoryScreenHandler {
    private InventoryScreenHandler() {
    }

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        AbstractContainerScreen<?> screen = containerScreen(event.getScreen());
        LocalPlayer player = Minecraft.getInstance().player;
        if (screen == null || player == null || !serverHasMod(player)
                || !InventorySorter.isSortableContainer(player, screen.getMenu())) {
            return;
        }

        // Buttons are right-aligned at the top of the window, placed right to left:
        // Deposit (into the open container), then Sort.
        int x = screen.getGuiLeft() + screen.getXSize() - 7 - IconButton.SIZE;
        int y = screen.getGuiTop() + 4;
        if (Config.ENABLE_QUICK_DEPOSIT.get()) {
            event.addListener(new IconButton(x, y, IconButton.Icon.DEPOSIT,
                    Component.translatable("button.telnetro.deposit", ModKeys.DEPOSIT.getTranslatedKeyMessage()),
                    button -> sendDeposit(screen)));
            // Shifts left by the button width plus a 2-pixel gap, but only when the deposit button
            // was placed, so sort takes the rightmost spot if deposit is disabled. In the example,
            // sort lands at 258 - 13 = 245.
            x -= IconButton.SIZE + 2;
        }
        if (Config.ENABLE_SORT.get()) {
            event.addListener(new IconButton(x, y, IconButton.Icon.SORT,
                    Component.translatable("button.telnetro.sort", ModKeys.SORT.getTranslatedKeyMessage()),
                    button -> PacketDistributor.sendToServer(
                            new SortPayload(screen.getMenu().containerId, false))));
        }
    }

    @SubscribeEvent
    public static void onMouseClick(ScreenEvent.MouseButtonPressed.Pre event) {
        // The mouse button is turned into an InputConstants key so that the default middle-click
        // binding of SORT can match it.
        if (handleKey(event.getScreen(), InputConstants.Type.MOUSE.getOrCreate(event.getButton()))) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onKeyPress(ScreenEvent.KeyPressed.Pre event) {
        // Never steal keys while typing in a search field, or the key binding steals the letters.
        if (event.getScreen().getFocused() instanceof EditBox) {
            return;
        }
        InputConstants.Key key = InputConstants.getKey(event.getKeyCode(), event.getScanCode());
        if (handleKey(event.getScreen(), key)) {
            event.setCanceled(true);
        }
    }

    /** Mouse buttons and keys go through the same binding matching. */
    private static boolean handleKey(Screen current, InputConstants.Key key) {
        AbstractContainerScreen<?> screen = containerScreen(current);
        LocalPlayer player = Minecraft.getInstance().player;
        if (screen == null || player == null || !serverHasMod(player)) {
            return false;
        }
        // Sort is checked first, so if both bindings share one key the sort handling wins.
        if (ModKeys.SORT.isActiveAndMatches(key)) {
            return trySort(screen, player);
        }
        // Unlike sort, deposit needs the whole menu to be sortable, the same condition that
        // decides whether the button appears in onScreenInit.
        if (ModKeys.DEPOSIT.isActiveAndMatches(key) && Config.ENABLE_QUICK_DEPOSIT.get()
                && InventorySorter.isSortableContainer(player, screen.getMenu())) {
            sendDeposit(screen);
            return true;
        }
        return false;
    }

    private static boolean trySort(AbstractContainerScreen<?> screen, LocalPlayer player) {
        Slot slot = screen.getSlotUnderMouse();
        // Sort acts only while hovering a slot, because that slot decides which side gets sorted.
        if (!Config.ENABLE_SORT.get() || slot == null) {
            return false;
        }
        // In creative mode, a middle-click on a filled slot is left to vanilla's stack cloning.
        if (player.getAbilities().instabuild && slot.hasItem()
                && ModKeys.SORT.getKey().equals(InputConstants.Type.MOUSE.getOrCreate(GLFW.GLFW_MOUSE_BUTTON_MIDDLE))) {
            return false;
        }
        // Identity check: a slot backed by the player's inventory sorts the player side, and any
        // other slot sorts the container side.
        boolean playerInventory = slot.container == player.getInventory();
        // If no target slots exist for that side, false is returned so the press reaches the
        // screen uncanceled.
        if (InventorySorter.targetSlots(player, screen.getMenu(), playerInventory).isEmpty()) {
            return false;
        }
        PacketDistributor.sendToServer(new SortPayload(screen.getMenu().containerId, playerInventory));
        return true;
    }

    private static void sendDeposit(AbstractContainerScreen<?> screen) {
        PacketDistributor.sendToServer(new DepositPayload(screen.getMenu().containerId));
    }

    /** The deposit-nearby hotkey works outside of menus, so it must be polled from a client tick. */
    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        LocalPlayer player = Minecraft.getInstance().player;
        // The loop drains every press queued since the last tick, and presses are consumed even
        // when nothing is sent, so they never pile up.
        while (ModKeys.DEPOSIT_NEARBY.consumeClick()) {
            if (player != null && serverHasMod(player) && Config.ENABLE_NEARBY_DEPOSIT.get()) {
                // NEARBY goes in the container-id field in place of a real menu id.
                PacketDistributor.sendToServer(new DepositPayload(DepositPayload.NEARBY));
            }
        }
    }

    private static AbstractContainerScreen<?> containerScreen(Screen screen) {
        // The creative inventory is a container screen too, but is excluded.
        return screen instanceof AbstractContainerScreen<?> container
                && !(screen instanceof CreativeModeInventoryScreen) ? container : null;
    }

    private static boolean serverHasMod(LocalPlayer player) {
        // Only advertise controls that the server will act on.
        return Config.SPEC.isLoaded() && player.connection.hasChannel(SortPayload.TYPE);
    }
}
