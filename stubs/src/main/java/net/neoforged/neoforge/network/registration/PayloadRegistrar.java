// Stand-in for NeoForge's PayloadRegistrar: keeps each payload's codec and handler.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class PayloadRegistrar {
    public static final Map<ResourceLocation, Entry<?>> PAYLOADS = new HashMap<>();

    private final boolean optional;

    public PayloadRegistrar(boolean optional) {
        this.optional = optional;
    }

    public PayloadRegistrar optional() {
        return new PayloadRegistrar(true);
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super ByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        // Registering the same id again replaces the first entry here, while NeoForge rejects
        // duplicates.
        PAYLOADS.put(type.id(), new Entry<>(codec, handler, optional));
        return this;
    }

    public record Entry<T>(StreamCodec<? super ByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler,
            boolean optional) {
    }
}
