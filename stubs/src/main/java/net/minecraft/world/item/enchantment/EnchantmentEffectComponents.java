// Stand-in for the game's EnchantmentEffectComponents.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.component.DataComponentType;

public final class EnchantmentEffectComponents {
    /**
     * Typed Boolean here; the game types it Unit.
     */
    public static final DataComponentType<Boolean> PREVENT_ARMOR_CHANGE = new DataComponentType<>("prevent_armor_change");
}
