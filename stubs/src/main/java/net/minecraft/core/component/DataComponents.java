// Stand-in for the game's DataComponents.
package net.minecraft.core.component;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.enchantment.Enchantments;

public final class DataComponents {
    public static final DataComponentType<Component> CUSTOM_NAME = new DataComponentType<>("custom_name");
    public static final DataComponentType<Integer> DAMAGE = new DataComponentType<>("damage");
    public static final DataComponentType<List<Enchantments.Enchantment>> ENCHANTMENTS = new DataComponentType<>("enchantments");
    /**
     * This is typed Integer here, but the game's FOOD component holds FoodProperties.
     */
    public static final DataComponentType<Integer> FOOD = new DataComponentType<>("food");
    public static final DataComponentType<String> POTION_CONTENTS = new DataComponentType<>("potion_contents");
}
