// Stand-in for the game's LocalPlayer: in one process it shares the server player's inventory and open menu.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ClientPacketListener connection;

    public LocalPlayer(ServerPlayer serverPlayer, ClientPacketListener connection) {
        super(serverPlayer);
        this.connection = connection;
    }
}
