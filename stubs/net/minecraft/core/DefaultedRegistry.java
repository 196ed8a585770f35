// Stand-in for Minecraft's DefaultedRegistry: unknown ids and values give the default.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class DefaultedRegistry<T> {
    private final ResourceLocation defaultKey;
    private final Map<ResourceLocation, T> byKey = new HashMap<>();
    private final Map<T, ResourceLocation> keys = new HashMap<>();

    public DefaultedRegistry(ResourceLocation defaultKey) {
        this.defaultKey = defaultKey;
    }

    /**
     * A repeated key or value silently replaces the earlier mapping, where Minecraft's registry
     * rejects duplicates.
     */
    public void register(ResourceLocation key, T value) {
        byKey.put(key, value);
        keys.put(value, key);
    }

    public ResourceLocation m_7981_(T value) { // getKey
        return keys.getOrDefault(value, defaultKey);
    }

    public T m_7745_(ResourceLocation key) { // get
        return byKey.getOrDefault(key, byKey.get(defaultKey));
    }
}
