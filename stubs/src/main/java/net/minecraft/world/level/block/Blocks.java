// Stand-in for the game's Blocks: the few that the example and tests use.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Blocks {
    public static final Block CHEST = register("chest");
    public static final Block TRAPPED_CHEST = register("trapped_chest");
    public static final Block BARREL = register("barrel");
    public static final Block FURNACE = register("furnace");

    private static Block register(String name) {
        return BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(name), new Block());
    }
}
