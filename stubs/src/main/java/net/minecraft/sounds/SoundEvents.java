// Stand-in for the game's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    /**
     * These are bare ids, not sound events.
     */
    public static final ResourceLocation ITEM_PICKUP = ResourceLocation.withDefaultNamespace("entity.item.pickup");
    public static final ResourceLocation ARMOR_EQUIP_GENERIC = ResourceLocation.withDefaultNamespace("item.armor.equip_generic");
}
