// Stand-in for NeoForge's PacketDistributor: sends a payload from the client to the server.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) {
        Minecraft.getInstance().player.connection.send(payload);
    }
}
