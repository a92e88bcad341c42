// Stand-in for NeoForge's LivingUseTotemEvent.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * Only players here; NeoForge posts it for any living entity.
 */
public class LivingUseTotemEvent extends PlayerEvent {
    private final InteractionHand hand;

    public LivingUseTotemEvent(Player player, InteractionHand hand) {
        super(player);
        this.hand = hand;
    }

    public InteractionHand getHandHolding() {
        return hand;
    }
}
