/*
 * Common entry point: registers the settings spec as a SERVER config and hooks payload
 * registration onto the mod event bus. The two client-to-server payloads, sort and deposit, are
 * each routed to their own static handle method.
 */
package com.telnetro;

import com.mojang.logging.LogUtils;
import com.telnetro.network.DepositPayload;
import com.telnetro.network.SortPayload;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

import org.slf4j.Logger;

@Mod(TelneTro.MODID)
public class TelneTro {
    public static final String MODID = "telnetro";

    public static final Logger LOGGER = LogUtils.getLogger();

    public TelneTro(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(this::registerPayloads);
        // As a SERVER config its values come from the server side, and client code checks
        // Config.SPEC.isLoaded() before using them.
        modContainer.registerConfig(ModConfig.Type.SERVER, Config.SPEC);
    }

    private void registerPayloads(RegisterPayloadHandlersEvent event) {
        // The optional registrar lets a peer without this mod still connect; the client checks for
        // the sort channel before it sends anything.
        var registrar = event.registrar("1").optional();
        registrar.playToServer(SortPayload.TYPE, SortPayload.STREAM_CODEC,
                (payload, context) -> SortPayload.handle(payload, context));
        registrar.playToServer(DepositPayload.TYPE, DepositPayload.STREAM_CODEC,
                (payload, context) -> DepositPayload.handle(payload, context));
    }
}
