/*
 * The JOIN listener records the server and resets the state. The per-tick check swaps a
 * DisconnectedScreen for a WorldUpdatingScreen, and that screen then calls connect, attempts and
 * stop. The three static fields are the state shared between these listeners and the screen.
 */
package dev.vadim.worldchat.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.gui.screens.DisconnectedScreen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.resolver.ServerAddress;

/**
 * Remembers the last joined server and, when the client lands on the
 * disconnected screen, replaces it with a screen that reconnects to the
 * same server until the player stops or the attempts run out.
 */
public final class Rejoin {
    /**
     * Last joined server with a non-blank address; it is null before any such join and after stop.
     */
    private static ServerData server;
    /**
     * Set by stop and cleared only by a later join with a usable address, so no screen is replaced
     * in between.
     */
    private static boolean stopped;
    /**
     * Counts connect calls since the last such join or stop. A successful rejoin resets it to
     * zero, so it counts consecutive tries.
     */
    private static int attempts;

    private Rejoin() {}

    public static void register() {
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            ServerData current = handler.getServerData();
            // A join without usable server data, such as one with no address, leaves the
            // remembered server and the counters untouched.
            if (current != null && current.ip != null && !current.ip.isBlank()) {
                server = current;
                stopped = false;
                attempts = 0;
            }
        });

        ClientTickEvents.END_CLIENT_TICK.register(Rejoin::replaceClosedScreen);
    }

    private static void replaceClosedScreen(Minecraft client) {
        if (stopped || server == null || server.ip == null || server.ip.isBlank()) {
            return;
        }
        // This check runs at the end of every client tick, so any disconnected screen, including
        // one left by a failed retry, is replaced on the next tick.
        if (client.gui.screen() instanceof DisconnectedScreen) {
            client.gui.setScreen(new WorldUpdatingScreen(server));
        }
    }

    static void connect(Minecraft client, ServerData target) {
        // The attempt is counted before connecting, so a failed attempt still counts.
        attempts++;
        // A title screen is passed as the parent screen.
        ConnectScreen.startConnecting(new TitleScreen(), client, ServerAddress.parseString(target.ip), target, false, null);
    }

    static int attempts() {
        return attempts;
    }

    static void stop() {
        stopped = true;
        server = null;
        attempts = 0;
    }
}
