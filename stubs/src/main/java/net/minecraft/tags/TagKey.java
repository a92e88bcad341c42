// Stand-in for the game's TagKey: a tag read from data/(namespace)/tags/(registry)/(path).json on the class path.
package net.minecraft.tags;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(Registry<T> registry, ResourceLocation location) {
    private static final Map<TagKey<?>, Set<String>> VALUES = new ConcurrentHashMap<>();

    public static <T> TagKey<T> create(Registry<T> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    public boolean contains(T value) {
        ResourceLocation id = registry.getKey(value);
        return id != null && VALUES.computeIfAbsent(this, TagKey::read).contains(id.toString());
    }

    private static Set<String> read(TagKey<?> tag) {
        Set<String> values = new HashSet<>();
        String file = "data/" + tag.location.getNamespace() + "/tags/" + tag.registry.name + "/"
                + tag.location.getPath() + ".json";
        try {
            for (URL url : Collections.list(TagKey.class.getClassLoader().getResources(file))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    // Entries stay raw strings, so a "#" tag reference is never expanded and
                    // "replace" is ignored. The game resolves both.
                    JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")
                            .forEach(value -> values.add(value.getAsString()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return values;
    }
}
