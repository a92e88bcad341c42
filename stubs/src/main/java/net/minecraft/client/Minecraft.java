// Stand-in for the game client and its integrated server, in one process.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.io.IOException;
import java.nio.file.Path;
import java.util.HashSet;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    public LocalPlayer player;
    public Screen screen;
    public ServerLevel level;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public ServerPlayer startWorld(Path worldDir) throws IOException {
        for (ModContainer mod : ModLoader.MODS) {
            for (ModConfig config : mod.configs) {
                config.spec().load(worldDir.resolve("serverconfig").resolve(config.getFileName()));
            }
        }
        screen = null;
        level = new ServerLevel();
        ServerPlayer serverPlayer = new ServerPlayer(level);
        player = new LocalPlayer(serverPlayer,
                new ClientPacketListener(new HashSet<>(PayloadRegistrar.PAYLOADS.keySet()), serverPlayer));
        return serverPlayer;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            // Always sizes the screen 427 by 240, where the game uses the window's scaled size.
            screen.init(this, 427, 240);
        }
    }

    public void keyPress(int keyCode, int scanCode) {
        if (screen != null) {
            screen.keyPress(keyCode, scanCode);
        } else {
            KeyMapping.click(InputConstants.getKey(keyCode, scanCode));
        }
    }

    public void tick() {
        // Posts only the Post tick event, where the game also posts Pre.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        level.tick();
    }
}
