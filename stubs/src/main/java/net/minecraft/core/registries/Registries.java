// Stand-in for the game's Registries: the registries that tags are made for.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class Registries {
    public static final Registry<Block> BLOCK = BuiltInRegistries.BLOCK;
    public static final Registry<Item> ITEM = BuiltInRegistries.ITEM;
}
