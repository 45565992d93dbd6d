// Stand-in for Minecraft: an item, which takes its id from its properties.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;

public class Item {
    private final ResourceKey<Item> id;

    public Item(Properties properties) { id = Objects.requireNonNull(properties.id, "Item id not set"); }

    @Override
    public String toString() { return id.location().toString(); }

    public static class Properties {
        ResourceKey<Item> id;
        EntityType<?> spawnEgg;

        public Properties setId(ResourceKey<Item> id) { this.id = id; return this; }

        public Properties spawnEgg(EntityType<?> type) { spawnEgg = type; return this; }
    }
}
