// Stand-in for Minecraft: the default attribute values of an entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public final class AttributeSupplier {
    private final Map<Identifier, Double> values;

    private AttributeSupplier(Map<Identifier, Double> values) { this.values = values; }

    /** Fresh instances for a new entity. */
    public Map<Identifier, AttributeInstance> createInstances() {
        Map<Identifier, AttributeInstance> instances = new HashMap<>();
        // Makes an instance for every default at once, where Minecraft's attribute map creates
        // them lazily on first lookup.
        values.forEach((attribute, value) -> instances.put(attribute, new AttributeInstance(value)));
        return instances;
    }

    public static final class Builder {
        private final Map<Identifier, Double> values = new HashMap<>();

        public Builder add(Identifier attribute, double value) { values.put(attribute, value); return this; }

        public AttributeSupplier build() { return new AttributeSupplier(Map.copyOf(values)); }
    }
}
