package com.telnetro.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;

/** Small square button with a hand-drawn glyph (sort icon, down-arrow into tray). */
public class IconButton extends Button {
    /**
     * The glyph coordinates below assume an 11-pixel square and draw inside the 2..9 inset.
     */
    public static final int SIZE = 11;

    private final Icon icon;

    public IconButton(int x, int y, Icon icon, Component tooltip, OnPress onPress) {
        // The tooltip text also serves as the button message, which narration uses.
        super(x, y, SIZE, SIZE, tooltip, onPress, DEFAULT_NARRATION);
        this.icon = icon;
        setTooltip(Tooltip.create(tooltip));
    }

    /** Draws the icon in place of the button's text. */
    @Override
    public void renderString(GuiGraphics graphics, Font font, int colour) {
        // fill takes exclusive end corners, so x+2..x+9 gives a 7-pixel bar. The colour passed in
        // follows the button's active or inactive text shade.
        int x = getX();
        int y = getY();
        switch (icon) {
            case SORT -> {
                // Three stacked bars of decreasing width (sorted order).
                graphics.fill(x + 2, y + 2, x + 9, y + 3, colour);
                graphics.fill(x + 2, y + 5, x + 7, y + 6, colour);
                graphics.fill(x + 2, y + 8, x + 5, y + 9, colour);
            }
            case DEPOSIT -> {
                // "Down into the tray": arrow stem and head above a flat tray line.
                graphics.fill(x + 5, y + 2, x + 6, y + 6, colour);
                graphics.fill(x + 3, y + 5, x + 8, y + 6, colour);
                graphics.fill(x + 4, y + 6, x + 7, y + 7, colour);
                graphics.fill(x + 2, y + 8, x + 9, y + 9, colour);
            }
        }
    }

    public enum Icon {
        SORT,
        DEPOSIT
    }
}
