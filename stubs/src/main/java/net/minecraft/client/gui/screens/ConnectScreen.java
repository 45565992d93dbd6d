// Stand-in for Minecraft: connects the client to a server over TCP, then joins it or shows why not.
package net.minecraft.client.gui.screens;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.resolver.ServerAddress;
import net.minecraft.network.chat.Component;

public final class ConnectScreen {
    /** The stand-in connects at once rather than on a network thread; the parent and transfer state are not used. */
    public static void startConnecting(Screen parent, Minecraft client, ServerAddress address, ServerData data, boolean quickPlay, Object transfer) {
        System.out.println("Connecting to " + address.host() + ", " + address.port());
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(address.host(), address.port()), 2000);
        } catch (IOException failed) {
            client.gui.setScreen(new DisconnectedScreen(Component.literal("Failed to connect to the server: " + failed.getMessage())));
            return;
        }
        client.connection = socket;
        client.gui.setScreen(null);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(new ClientPlayConnectionEvents.ClientPacketListener(data), null, client);
    }
}
