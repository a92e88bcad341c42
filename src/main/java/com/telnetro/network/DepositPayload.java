package com.telnetro.network;

import com.telnetro.Config;
import com.telnetro.deposit.QuickDeposit;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client -> server: deposit requests.
 *
 * <p>{@link #containerId} picks the behaviour: the open menu's id means the "to container"
 * quick-move, {@link #NEARBY} means the auto-deposit into nearby containers. The server
 * authorizes the actual transfer.
 */
public record DepositPayload(int containerId) implements CustomPacketPayload {

    /** Container id for the nearby-container auto-deposit. */
    public static final int NEARBY = -1;

    public static final CustomPacketPayload.Type<DepositPayload> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("telnetro", "deposit"));

    /**
     * The wire format is a single VarInt holding the id. NEARBY travels as an ordinary negative
     * VarInt.
     */
    public static final StreamCodec<ByteBuf, DepositPayload> STREAM_CODEC = ByteBufCodecs.VAR_INT
            .map(DepositPayload::new, DepositPayload::containerId);

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(DepositPayload payload, IPayloadContext context) {
        // Spectators, and contexts without a server player, are ignored.
        if (!(context.player() instanceof ServerPlayer player) || player.isSpectator()) {
            return;
        }
        // Each request kind has its own toggle. A disabled nearby request returns here instead of
        // falling through to the quick-move.
        if (payload.containerId() == NEARBY) {
            if (Config.ENABLE_NEARBY_DEPOSIT.get()) {
                QuickDeposit.depositIntoNearby(player);
            }
            return;
        }
        if (!Config.ENABLE_QUICK_DEPOSIT.get()) {
            return;
        }
        // a client-supplied id only ever acts on the menu the player actually has open
        if (player.containerMenu.containerId == payload.containerId()
                && player.containerMenu.stillValid(player)) {
            QuickDeposit.depositIntoOpenContainer(player, player.containerMenu);
        }
    }
}
