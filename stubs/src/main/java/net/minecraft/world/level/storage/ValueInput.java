// Stand-in for Minecraft: the save data an entity reads back, with defaults for missing keys.
package net.minecraft.world.level.storage;

import java.util.Map;

public final class ValueInput {
    private final Map<String, Object> values;

    ValueInput(Map<String, Object> values) { this.values = values; }

    public boolean getBooleanOr(String key, boolean fallback) { return values.get(key) instanceof Boolean value ? value : fallback; }

    public int getIntOr(String key, int fallback) { return values.get(key) instanceof Integer value ? value : fallback; }

    public long getLongOr(String key, long fallback) { return values.get(key) instanceof Long value ? value : fallback; }

    public double getDoubleOr(String key, double fallback) { return values.get(key) instanceof Double value ? value : fallback; }
}
