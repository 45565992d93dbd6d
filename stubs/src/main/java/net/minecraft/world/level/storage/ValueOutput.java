// Stand-in for Minecraft: the save data an entity writes.
package net.minecraft.world.level.storage;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ValueOutput {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void putBoolean(String key, boolean value) { values.put(key, value); }

    public void putInt(String key, int value) { values.put(key, value); }

    public void putLong(String key, long value) { values.put(key, value); }

    public void putDouble(String key, double value) { values.put(key, value); }

    /** What a later load reads back. */
    public ValueInput input() { return new ValueInput(Map.copyOf(values)); }

    @Override
    public String toString() { return values.toString(); }
}
