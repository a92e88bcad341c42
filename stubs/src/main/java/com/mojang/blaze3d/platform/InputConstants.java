// Stand-in for the game's InputConstants: keys and mouse buttons.
package com.mojang.blaze3d.platform;

import net.minecraft.network.chat.Component;

public final class InputConstants {
    /**
     * A new Key each call; the game caches one per type and value.
     */
    public static Key getKey(int keyCode, int scanCode) {
        return keyCode == -1 ? Type.SCANCODE.getOrCreate(scanCode) : Type.KEYSYM.getOrCreate(keyCode);
    }

    public enum Type {
        KEYSYM,
        SCANCODE,
        MOUSE;

        public Key getOrCreate(int value) {
            return new Key(this, value);
        }
    }

    public record Key(Type type, int value) {
        public Component getDisplayName() {
            if (type == Type.MOUSE) {
                return Component.literal(value < 3
                        ? new String[] {"Left", "Right", "Middle"}[value] + " Button" : "Button " + (value + 1));
            }
            return Component.literal(value > ' ' && value < 127 ? String.valueOf((char) value) : "Key " + value);
        }
    }
}
