// Stand-in for Minecraft's CompoundTag: named values, absent ones read as 0, "" or empty.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new HashMap<>();

    public void m_128365_(String key, Tag value) { // put
        tags.put(key, value);
    }

    public void m_128405_(String key, int value) { // putInt
        tags.put(key, value);
    }

    public void m_128359_(String key, String value) { // putString
        tags.put(key, value);
    }

    public boolean m_128441_(String key) { // contains
        return tags.containsKey(key);
    }

    /**
     * Only a value stored by putInt reads back here. Minecraft's getInt also reads any other
     * numeric tag.
     */
    public int m_128451_(String key) { // getInt
        return tags.get(key) instanceof Integer value ? value : 0;
    }

    public String m_128461_(String key) { // getString
        return tags.get(key) instanceof String value ? value : "";
    }

    public CompoundTag m_128469_(String key) { // getCompound
        return tags.get(key) instanceof CompoundTag value ? value : new CompoundTag();
    }
}
