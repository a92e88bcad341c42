// Stand-in for the game's registries: ids and numeric ids in registration order.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    public final String name;
    private final List<ResourceLocation> ids = new ArrayList<>();
    private final List<T> values = new ArrayList<>();

    public Registry(String name) {
        this.name = name;
    }

    /**
     * Duplicate ids are accepted and lookups find the first one, but the game's registries throw
     * on a duplicate key.
     */
    public <V extends T> V register(ResourceLocation id, V value) {
        ids.add(id);
        values.add(value);
        return value;
    }

    public int getId(T value) {
        return values.indexOf(value);
    }

    public ResourceLocation getKey(T value) {
        int id = values.indexOf(value);
        return id < 0 ? null : ids.get(id);
    }

    public T get(ResourceLocation id) {
        int index = ids.indexOf(id);
        return index < 0 ? null : values.get(index);
    }
}
