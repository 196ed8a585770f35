// Stand-in for Forge's ForgeConfigSpec: values hold their defaults until set.
package net.minecraftforge.common;

import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class ForgeConfigSpec {

    public static class Builder {
        public Builder comment(String comment) {
            return this;
        }

        public Builder push(String path) {
            return this;
        }

        public Builder pop() {
            return this;
        }

        /**
         * Keeps only the default. Path, min and max are ignored, so no range check happens as it
         * does in Forge.
         */
        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return new IntValue(defaultValue);
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return new BooleanValue(defaultValue);
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path,
                Supplier<List<? extends T>> defaultSupplier, Predicate<Object> elementValidator) {
            // The element validator is never called.
            return new ConfigValue<>(defaultSupplier.get());
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec();
        }
    }

    public static class ConfigValue<T> {
        private T value;

        ConfigValue(T defaultValue) {
            this.value = defaultValue;
        }

        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(int defaultValue) {
            super(defaultValue);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean defaultValue) {
            super(defaultValue);
        }
    }
}
