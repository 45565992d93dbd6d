// Stand-in for Minecraft: the creative tabs, filled by mods when the host shows one.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.resources.Identifier;

public final class CreativeModeTabs {
    public static final Identifier SPAWN_EGGS = Identifier.withDefaultNamespace("spawn_eggs");

    /** The stand-in has no items of its own, so a tab holds what mods add to it. */
    public static List<Item> displayItems(Identifier tab) {
        List<Item> items = new ArrayList<>();
        CreativeModeTabEvents.modifyOutputEvent(tab).invoker().accept(items::add);
        return items;
    }
}
