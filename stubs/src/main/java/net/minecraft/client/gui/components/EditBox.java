// Stand-in for the game's EditBox: a text field that takes typed letters and digits.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!Character.isLetterOrDigit(keyCode)) {
            return false;
        }
        value += Character.toLowerCase((char) keyCode);
        return true;
    }
}
