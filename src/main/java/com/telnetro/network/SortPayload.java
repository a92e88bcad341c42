package com.telnetro.network;

import com.telnetro.Config;
import com.telnetro.sort.InventorySorter;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client -> server: the player asks to sort the open container (handled by
 * {@link InventorySorter}) and, when {@link #playerInventory} is set, the player's own inventory.
 */
public record SortPayload(int containerId, boolean playerInventory)
        implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<SortPayload> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("telnetro", "sort"));

    /**
     * The wire order is a VarInt id followed by a boolean. Encoder and decoder share this order,
     * so the two fields must not be reordered.
     */
    public static final StreamCodec<ByteBuf, SortPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, SortPayload::containerId,
            ByteBufCodecs.BOOL, SortPayload::playerInventory,
            SortPayload::new);

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SortPayload payload, IPayloadContext context) {
        // The sort toggle is checked before anything else in the request.
        if (!Config.ENABLE_SORT.get() || !(context.player() instanceof ServerPlayer player)) {
            return;
        }
        // a client-supplied id only ever acts on the menu the player actually has open
        if (player.containerMenu.containerId == payload.containerId()
                && player.containerMenu.stillValid(player)) {
            InventorySorter.sort(player, player.containerMenu, payload.playerInventory());
        }
    }
}
