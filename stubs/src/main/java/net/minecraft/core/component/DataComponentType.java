// Stand-in for the game's DataComponentType: the kind of a value that an item stack carries.
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {
}
