// Stand-in for Fabric Loader: reads each fabric.mod.json on the classpath and runs its entrypoints.
package net.fabricmc.loader;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class Loader {
    private static List<JsonObject> mods;

    /** Runs every mod's main entrypoints, then every client one, once per run; returns the mods' metadata. */
    public static synchronized List<JsonObject> launch() throws Exception {
        if (mods != null) return mods;
        List<JsonObject> found = new ArrayList<>();
        for (URL url : Collections.list(Loader.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                found.add(JsonParser.parseReader(reader).getAsJsonObject());
            }
        }
        mods = found;
        for (JsonObject mod : found) for (Object entrypoint : entrypoints(mod, "main")) ((ModInitializer) entrypoint).onInitialize();
        for (JsonObject mod : found) for (Object entrypoint : entrypoints(mod, "client")) ((ClientModInitializer) entrypoint).onInitializeClient();
        return found;
    }

    private static List<Object> entrypoints(JsonObject mod, String kind) throws ReflectiveOperationException {
        List<Object> created = new ArrayList<>();
        JsonObject all = mod.getAsJsonObject("entrypoints");
        if (all == null || !all.has(kind)) return created;
        // Each entry is read as a plain class name and built with its no-argument constructor;
        // Fabric also accepts entries written as objects with a value and an adapter, and method
        // or field references, which are not handled here.
        for (JsonElement name : all.getAsJsonArray(kind)) created.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
        return created;
    }
}
