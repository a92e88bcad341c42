/*
 * Declares the three key mappings: TelneTroClient registers them and InventoryScreenHandler
 * matches or polls them.
 */
package com.telnetro.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

import org.lwjgl.glfw.GLFW;

public final class ModKeys {
    private static final String CATEGORY = "key.categories.telnetro";

    public static final KeyMapping SORT = new KeyMapping(
            "key.telnetro.sort", KeyConflictContext.GUI,
            InputConstants.Type.MOUSE, GLFW.GLFW_MOUSE_BUTTON_MIDDLE, CATEGORY);

    /**
     * DEPOSIT and DEPOSIT_NEARBY both default to G, but their GUI and IN_GAME contexts keep them
     * apart. G deposits into the open menu while a screen is open, and into nearby containers
     * otherwise.
     */
    public static final KeyMapping DEPOSIT = new KeyMapping(
            "key.telnetro.deposit", KeyConflictContext.GUI,
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_G, CATEGORY);

    // IN_GAME: only active while no menu is open.
    public static final KeyMapping DEPOSIT_NEARBY = new KeyMapping(
            "key.telnetro.deposit_nearby", KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_G, CATEGORY);

    private ModKeys() {
    }
}
