// Stand-in for the game's ServerPlayer: stats, and the menus it opens.
package net.minecraft.server.level;

import java.util.function.IntFunction;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    private final ServerStatsCounter stats = new ServerStatsCounter();
    private int containerCounter;

    public ServerPlayer(ServerLevel level) {
        super(level);
        level.players.add(this);
    }

    public ServerLevel serverLevel() {
        return level();
    }

    public ServerStatsCounter getStats() {
        return stats;
    }

    public void awardStat(Stats.Stat<?> stat) {
        stats.increment(stat, 1);
    }

    public void openMenu(IntFunction<AbstractContainerMenu> factory) {
        containerCounter = containerCounter % 100 + 1;
        containerMenu = factory.apply(containerCounter);
        Minecraft minecraft = Minecraft.getInstance();
        // The client player and screen are set directly, but the game sends an open-screen packet.
        minecraft.player.containerMenu = containerMenu;
        minecraft.setScreen(new ContainerScreen(containerMenu));
    }
}
