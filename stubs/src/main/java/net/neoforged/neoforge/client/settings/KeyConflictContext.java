// Stand-in for NeoForge's KeyConflictContext: when a key mapping is active.
package net.neoforged.neoforge.client.settings;

import net.minecraft.client.Minecraft;

public enum KeyConflictContext {
    GUI,
    IN_GAME;

    public boolean isActive() {
        return (this == GUI) == (Minecraft.getInstance().screen != null);
    }
}
