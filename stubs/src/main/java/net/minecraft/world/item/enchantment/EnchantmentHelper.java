// Stand-in for the game's EnchantmentHelper.
package net.minecraft.world.item.enchantment;

import java.util.List;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
    public static boolean has(ItemStack stack, DataComponentType<?> effect) {
        // Enchantments are a plain list here, not the game's levelled ItemEnchantments.
        List<Enchantments.Enchantment> enchantments = stack.get(DataComponents.ENCHANTMENTS);
        return enchantments != null && enchantments.stream().anyMatch(e -> e.effects().contains(effect));
    }
}
