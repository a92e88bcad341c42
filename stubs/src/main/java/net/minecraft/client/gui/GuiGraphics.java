// Stand-in for the game's GuiGraphics: paints into an image.
package net.minecraft.client.gui;

import java.awt.image.BufferedImage;

public class GuiGraphics {
    public final BufferedImage image;

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }

    /**
     * Writes pixels outright; the game blends translucent colours.
     */
    public void fill(int x1, int y1, int x2, int y2, int colour) {
        for (int x = Math.max(0, Math.min(x1, x2)); x < Math.min(image.getWidth(), Math.max(x1, x2)); x++) {
            for (int y = Math.max(0, Math.min(y1, y2)); y < Math.min(image.getHeight(), Math.max(y1, y2)); y++) {
                image.setRGB(x, y, colour);
            }
        }
    }
}
