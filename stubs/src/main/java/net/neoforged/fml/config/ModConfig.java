// Stand-in for NeoForge's ModConfig: a config spec registered by a mod, and its file name.
package net.neoforged.fml.config;

import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.ModConfigSpec;

public record ModConfig(Type type, ModConfigSpec spec, ModContainer container) {
    public enum Type {
        SERVER
    }

    public String getFileName() {
        return container.getModId() + "-" + type.name().toLowerCase() + ".toml";
    }
}
