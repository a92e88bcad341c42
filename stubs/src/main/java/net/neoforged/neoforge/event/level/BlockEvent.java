// Stand-in for NeoForge's BlockEvent.
package net.neoforged.neoforge.event.level;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

public abstract class BlockEvent extends Event {
    /**
     * Only a Player here; NeoForge allows any entity.
     */
    public static class EntityPlaceEvent extends BlockEvent {
        private final Player entity;

        public EntityPlaceEvent(Player entity) {
            this.entity = entity;
        }

        public Player getEntity() {
            return entity;
        }
    }
}
