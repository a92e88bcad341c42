// Stand-in for the game's MenuType, with the vanilla storage types under their ids.
package net.minecraft.world.inventory;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Unlike the game's, these types hold no menu factory, so they cannot build a menu.
 */
public class MenuType {
    public static final MenuType GENERIC_3x3 = register("generic_3x3");
    public static final MenuType HOPPER = register("hopper");
    public static final MenuType SHULKER_BOX = register("shulker_box");

    static {
        for (int rows = 1; rows <= 6; rows++) {
            register("generic_9x" + rows);
        }
    }

    private static MenuType register(String name) {
        return BuiltInRegistries.MENU.register(ResourceLocation.withDefaultNamespace(name), new MenuType());
    }

    public static MenuType chest(int rows) {
        return BuiltInRegistries.MENU.get(ResourceLocation.withDefaultNamespace("generic_9x" + rows));
    }
}
