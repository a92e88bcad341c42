// Stand-in for the game's Items: the few vanilla items that the example and tests use.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;

public final class Items {
    public static final Item AIR = register("air", new Item(64, 0));
    public static final Item STONE = register("stone", new BlockItem());
    public static final Item DIRT = register("dirt", new BlockItem());
    /**
     * FOOD holds a plain number here, where the game stores a food properties record.
     */
    public static final Item BREAD = register("bread", new Item(64, 0).component(DataComponents.FOOD, 5));
    public static final Item ARROW = register("arrow", new Item(64, 0));
    public static final Item TIPPED_ARROW = register("tipped_arrow", new Item(64, 0));
    public static final Item BOW = register("bow", new ProjectileWeaponItem(384));
    public static final Item FIREWORK_ROCKET = register("firework_rocket", new FireworkRocketItem());
    public static final Item TOTEM_OF_UNDYING = register("totem_of_undying", new Item(1, 0));
    public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", new Item(1, 1561));
    public static final Item IRON_HELMET = register("iron_helmet", new ArmorItem(EquipmentSlot.HEAD, 2, 0, 165));
    public static final Item DIAMOND_HELMET = register("diamond_helmet", new ArmorItem(EquipmentSlot.HEAD, 3, 2, 363));
    /**
     * Netherite's knockback resistance is not carried by this stub's armour.
     */
    public static final Item NETHERITE_HELMET = register("netherite_helmet", new ArmorItem(EquipmentSlot.HEAD, 3, 3, 407));
    public static final Item IRON_CHESTPLATE = register("iron_chestplate", new ArmorItem(EquipmentSlot.CHEST, 6, 0, 240));

    private static Item register(String name, Item item) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), item);
    }
}
