/*
 * Mod entry point that sets up entities, items and the pack offer, in that order, and builds
 * identifiers in the mod's namespace.
 */
package dev.vadim.worldchat;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WorldchatMod implements ModInitializer {
    public static final String MOD_ID = "worldchat";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        ModEntities.register();
        ModItems.register();
        PackPull.register();
        LOGGER.info("World chat is listening");
    }

    /**
     * For example, id("giraffe") gives worldchat:giraffe.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
