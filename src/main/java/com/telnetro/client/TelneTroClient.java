/*
 * Client-only counterpart of TelneTro: registers a config screen generated from the specs and
 * registers the three key mappings from ModKeys.
 */
package com.telnetro.client;

import com.telnetro.TelneTro;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * Client-only entry point, sharing the mod id with TelneTro.
 */
@Mod(value = TelneTro.MODID, dist = Dist.CLIENT)
public class TelneTroClient {

    public TelneTroClient(IEventBus modEventBus, ModContainer container) {
        // The screen is generated from the registered config specs.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
        modEventBus.addListener(TelneTroClient::registerKeys);
    }

    /**
     * Registering through this event is what puts the mappings in the controls menu and saves
     * their bindings; the matching and polling in InventoryScreenHandler depend on it.
     */
    private static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(ModKeys.SORT);
        event.register(ModKeys.DEPOSIT);
        event.register(ModKeys.DEPOSIT_NEARBY);
    }
}
