// Stand-in for NeoForge's ModConfigSpec: values in sections, read from and written to a TOML file.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedConfig data;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
        values.forEach(value -> value.spec = this);
    }

    public boolean isLoaded() {
        return data != null;
    }

    public void load(Path file) throws IOException {
        CommentedConfig read = new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING);
        CommentedConfig config = CommentedConfig.of(LinkedHashMap::new, TomlFormat.instance());
        for (ConfigValue<?> value : values) {
            config.set(value.path, value.correct.apply(read.get(value.path)));
            config.setComment(value.path, value.comment);
        }
        Files.createDirectories(file.getParent());
        new TomlWriter().write(config, file, WritingMode.REPLACE);
        data = config;
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment = "";

        /**
         * A pending comment is left for the next value defined here, whereas NeoForge attaches it
         * to the section being pushed.
         */
        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(this, name, value -> value instanceof Boolean ? value : defaultValue));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(this, name, value -> value instanceof Number number
                    ? Math.max(min, Math.min(max, number.intValue())) : defaultValue));
        }

        /**
         * The newElement supplier is ignored here; NeoForge uses it for entries added to the list
         * in the config screen.
         */
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> defaultValue,
                Supplier<T> newElement, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(this, name, value -> value instanceof List<?> list
                    ? list.stream().filter(elementValidator).toList() : defaultValue));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = "";
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final String comment;
        private final UnaryOperator<Object> correct;
        private ModConfigSpec spec;

        ConfigValue(Builder builder, String name, UnaryOperator<Object> correct) {
            path = new ArrayList<>(builder.path);
            path.add(name);
            comment = builder.comment;
            this.correct = correct;
        }

        @SuppressWarnings("unchecked")
        public T get() {
            if (!spec.isLoaded()) {
                throw new IllegalStateException("Cannot get config value before config is loaded");
            }
            return (T) spec.data.get(path);
        }

        public void set(T value) {
            spec.data.set(path, value);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Builder builder, String name, UnaryOperator<Object> correct) {
            super(builder, name, correct);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Builder builder, String name, UnaryOperator<Object> correct) {
            super(builder, name, correct);
        }
    }
}
