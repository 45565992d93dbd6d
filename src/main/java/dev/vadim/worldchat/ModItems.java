/*
 * Registers one spawn egg for each mod entity type and lists the eggs in the spawn egg creative
 * tab. Each egg's properties name its type from ModEntities. Loading this class therefore
 * initializes ModEntities first, which registers those types before any egg is built.
 */
package dev.vadim.worldchat;

import java.util.function.Function;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;

/**
 * Spawn eggs for the mod's entities, listed in the spawn egg creative tab.
 */
public final class ModItems {
    public static final Item GIRAFFE_SPAWN_EGG = register(
            ResourceKey.create(Registries.ITEM, WorldchatMod.id("giraffe_spawn_egg")),
            SpawnEggItem::new,
            new Item.Properties().spawnEgg(ModEntities.GIRAFFE));

    public static final Item T_REX_SPAWN_EGG = register(
            ResourceKey.create(Registries.ITEM, WorldchatMod.id("t_rex_spawn_egg")),
            SpawnEggItem::new,
            new Item.Properties().spawnEgg(ModEntities.T_REX));

    public static final Item DIPLODOCUS_SPAWN_EGG = register(
            ResourceKey.create(Registries.ITEM, WorldchatMod.id("diplodocus_spawn_egg")),
            SpawnEggItem::new,
            new Item.Properties().spawnEgg(ModEntities.DIPLODOCUS));

    private ModItems() {}

    /**
     * The key is set on the properties before the factory runs, so the built item carries the same
     * key it is registered under. The method returns the registered item.
     */
    private static Item register(ResourceKey<Item> key, Function<Item.Properties, Item> factory, Item.Properties properties) {
        Item item = factory.apply(properties.setId(key));
        return Registry.register(BuiltInRegistries.ITEM, key, item);
    }

    /**
     * Adds the three eggs to the spawn egg tab in the order giraffe, T-rex, diplodocus.
     */
    public static void register() {
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.SPAWN_EGGS).register(output -> {
            output.accept(GIRAFFE_SPAWN_EGG);
            output.accept(T_REX_SPAWN_EGG);
            output.accept(DIPLODOCUS_SPAWN_EGG);
        });
    }
}
