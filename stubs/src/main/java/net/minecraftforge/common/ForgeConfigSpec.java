// Stand-in for Forge's ForgeConfigSpec: typed values in TOML sections, read and written with night-config.
package net.minecraftforge.common;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private boolean loaded;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    public boolean isLoaded() { return loaded; }

    /** Reads the file; a missing or wrong value gets its default, one out of range the nearest bound; then writes it back with comments. */
    public void load(Path file) {
        // Forge's spec has no such method: there the config file is loaded through its registered
        // ModConfig, and the spec only receives the parsed values.
        try {
            Files.createDirectories(file.getParent());
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        try (CommentedFileConfig config = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build()) {
            config.load();
            for (ConfigValue<?> value : values) {
                Object corrected = value.correct(config.get(value.path));
                config.set(value.path, corrected);
                if (value.comment != null) config.setComment(value.path, value.comment);
                value.cached = corrected;
            }
            config.save();
        }
        loaded = true;
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String text) {
            this.comment = text;
            return this;
        }

        public Builder push(String section) {
            path.add(section);
            // A pending comment is dropped here, whereas Forge attaches it to the section being
            // pushed.
            comment = null;
            return this;
        }

        public Builder pop() {
            // Popping with nothing pushed throws IndexOutOfBoundsException here; Forge throws
            // IllegalArgumentException.
            path.remove(path.size() - 1);
            return this;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = null;
            return value;
        }

        private List<String> key(String name) {
            List<String> key = new ArrayList<>(path);
            key.add(name);
            return key;
        }

        public BooleanValue define(String name, boolean def) {
            return add(new BooleanValue(key(name), def, comment));
        }

        public DoubleValue defineInRange(String name, double def, double min, double max) {
            return add(new DoubleValue(key(name), def, min, max, join(comment, "Range: " + min + " ~ " + max)));
        }

        public IntValue defineInRange(String name, int def, int min, int max) {
            return add(new IntValue(key(name), def, min, max, join(comment, "Range: " + min + " ~ " + max)));
        }

        private static String join(String first, String second) {
            return first == null ? second : first + "\n" + second;
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(List.copyOf(values));
            values.forEach(v -> v.spec = spec);
            return spec;
        }
    }

    public static class ConfigValue<T> {
        final List<String> path;
        final T def;
        final String comment;
        private final Function<Object, T> corrector;
        ForgeConfigSpec spec;
        Object cached;

        ConfigValue(List<String> path, T def, String comment, Function<Object, T> corrector) {
            this.path = path;
            this.def = def;
            this.comment = comment == null ? null : " " + comment.replace("\n", "\n ");
            this.corrector = corrector;
        }

        T correct(Object raw) {
            T value = raw == null ? null : corrector.apply(raw);
            return value == null ? def : value;
        }

        @SuppressWarnings("unchecked")
        public T get() {
            if (spec == null || !spec.loaded) throw new IllegalStateException("Cannot get config value before config is loaded.");
            return (T) cached;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean def, String comment) {
            super(path, def, comment, raw -> raw instanceof Boolean b ? b : null);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double def, double min, double max, String comment) {
            super(path, def, comment, raw -> raw instanceof Number n ? Math.max(min, Math.min(max, n.doubleValue())) : null);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int def, int min, int max, String comment) {
            super(path, def, comment, raw -> raw instanceof Number n ? (int) Math.max(min, Math.min(max, n.longValue())) : null);
        }
    }
}
