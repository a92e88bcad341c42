// Stand-in for the game's Item: its stack size, durability and default components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Item {
    /**
     * Stack size and durability are plain fields here, not the MAX_STACK_SIZE and MAX_DAMAGE
     * components the game uses.
     */
    final int maxStackSize;
    final int maxDamage;
    final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public Item(int maxStackSize, int maxDamage) {
        this.maxStackSize = maxStackSize;
        this.maxDamage = maxDamage;
        if (maxDamage > 0) {
            components.put(DataComponents.DAMAGE, 0);
        }
    }

    public <T> Item component(DataComponentType<T> type, T value) {
        components.put(type, value);
        return this;
    }

    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
        return "item." + id.getNamespace() + "." + id.getPath();
    }
}
