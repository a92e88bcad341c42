// Stand-in for the game's KeyMapping: a named, rebindable key that counts its presses.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

public class KeyMapping {
    public static final List<KeyMapping> ALL = new ArrayList<>();

    private final String name;
    private final String category;
    private final KeyConflictContext context;
    private final InputConstants.Key key;
    private int clickCount;

    /**
     * Unlike the game's constructor, this one does not add the mapping to ALL.
     */
    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.context = context;
        this.key = type.getOrCreate(keyCode);
        this.category = category;
    }

    public static void click(InputConstants.Key key) {
        for (KeyMapping mapping : ALL) {
            if (mapping.isActiveAndMatches(key)) {
                mapping.clickCount++;
            }
        }
    }

    public boolean isActiveAndMatches(InputConstants.Key key) {
        return this.key.equals(key) && context.isActive();
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public InputConstants.Key getKey() {
        return key;
    }

    public Component getTranslatedKeyMessage() {
        return key.getDisplayName();
    }
}
