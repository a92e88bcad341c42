// Stand-in for the game's Enchantments, with Enchantment (the effect components it gives) folded in.
package net.minecraft.world.item.enchantment;

import java.util.Set;

import net.minecraft.core.component.DataComponentType;

public final class Enchantments {
    public static final Enchantment BINDING_CURSE = new Enchantment(Set.of(EnchantmentEffectComponents.PREVENT_ARMOR_CHANGE));

    public record Enchantment(Set<DataComponentType<?>> effects) {
    }
}
