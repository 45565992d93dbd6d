/*
 * The staged pack files are read again for every configuring connection, so a changed zip or URL
 * takes effect from the next connection. read turns the two files into an Offer that holds the URL
 * and the zip's SHA-1 hex digest. It returns null when anything is missing, out of range or fails.
 * The registered listener queues a configuration task only for a non-null offer.
 */
package dev.vadim.worldchat;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.FabricServerConfigurationPacketListenerImpl;
import net.fabricmc.fabric.api.networking.v1.ServerConfigurationConnectionEvents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.config.ServerResourcePackConfigurationTask;

/**
 * Offers the resource pack staged on the runtime volume to each player
 * during configuration. The pack is only offered when both the zip and
 * its url.txt exist and the zip is at least 32 bytes long.
 */
public final class PackPull {
    /**
     * The id is a constant, so every offer carries the same pack id.
     */
    public static final UUID PACK_ID = UUID.fromString("8d6c2a1e-7b44-4e5a-9c31-6f0a1b2c3d4e");

    private static final Path ZIP = Path.of("/runtime/resource-pack/worldchat.zip");
    private static final Path URL = Path.of("/runtime/resource-pack/url.txt");

    private PackPull() {}

    public static void register() {
        ServerConfigurationConnectionEvents.CONFIGURE.register((handler, server) -> {
            Offer offer = read();
            if (offer == null) {
                return;
            }
            ((FabricServerConfigurationPacketListenerImpl) handler)
                    .addTask(new ServerResourcePackConfigurationTask(new MinecraftServer.ServerResourcePackInfo(
                            PACK_ID,
                            offer.url,
                            offer.sha1,
                            true,
                            Component.literal("The world is updating its look."))));
        });
    }

    private static Offer read() {
        try {
            // Missing files return null without logging; only the read and hashing errors caught
            // below are logged.
            if (!Files.isRegularFile(ZIP) || !Files.isRegularFile(URL)) {
                return null;
            }
            // Trimming keeps a trailing newline out of the URL; for example, "  x\n" becomes "x".
            String url = Files.readString(URL).trim();
            // Accepted lengths run from 1 to 1024 characters after trimming.
            if (url.isEmpty() || url.length() > 1024) {
                return null;
            }
            // The whole zip is loaded into memory so it can be hashed.
            byte[] bytes = Files.readAllBytes(ZIP);
            if (bytes.length < 32) {
                return null;
            }
            return new Offer(url, sha1(bytes));
        } catch (IOException | NoSuchAlgorithmException errored) {
            WorldchatMod.LOGGER.warn("World pack was not offered", errored);
            return null;
        }
    }

    /**
     * Returns the 20-byte SHA-1 digest of the bytes as 40 lowercase hex characters.
     */
    private static String sha1(byte[] bytes) throws NoSuchAlgorithmException {
        return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(bytes));
    }

    private record Offer(String url, String sha1) {}
}
