// Stand-in for the game's ClientPacketListener: the client's connection to its integrated server.
package net.minecraft.client.multiplayer;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Set;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ClientPacketListener {
    public final Set<ResourceLocation> channels;
    private final ServerPlayer serverPlayer;

    public ClientPacketListener(Set<ResourceLocation> channels, ServerPlayer serverPlayer) {
        this.channels = channels;
        this.serverPlayer = serverPlayer;
    }

    public boolean hasChannel(CustomPacketPayload.Type<?> type) {
        return channels.contains(type.id());
    }

    @SuppressWarnings("unchecked")
    public void send(CustomPacketPayload payload) {
        var entry = (PayloadRegistrar.Entry<CustomPacketPayload>) PayloadRegistrar.PAYLOADS.get(payload.type().id());
        if (entry == null || !hasChannel(payload.type())) {
            throw new IllegalStateException("The server does not know the payload " + payload.type().id());
        }
        ByteBuf buffer = Unpooled.buffer();
        entry.codec().encode(buffer, payload);
        // The payload is encoded, decoded and handed straight to the server handler on the calling
        // thread, but the game sends it over the connection.
        entry.handler().accept(entry.codec().decode(buffer), () -> serverPlayer);
    }
}
