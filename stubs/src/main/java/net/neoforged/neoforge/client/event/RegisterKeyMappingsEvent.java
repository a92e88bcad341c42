// Stand-in for NeoForge's RegisterKeyMappingsEvent, posted on each mod bus on the client.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    public void register(KeyMapping mapping) {
        KeyMapping.ALL.add(mapping);
    }
}
