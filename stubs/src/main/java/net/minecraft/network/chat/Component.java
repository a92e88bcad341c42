// Stand-in for the game's Component: a text, translated from the loaded lang files.
package net.minecraft.network.chat;

import java.util.List;

import net.minecraft.locale.Language;

public record Component(String key, List<Object> args, boolean literal) {
    public static Component translatable(String key, Object... args) {
        return new Component(key, List.of(args), false);
    }

    public static Component literal(String text) {
        return new Component(text, List.of(), true);
    }

    public String getString() {
        return literal ? key : String.format(Language.getOrDefault(key),
                args.stream().map(arg -> arg instanceof Component c ? c.getString() : arg).toArray());
    }
}
