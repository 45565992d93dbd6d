// Stand-in for Fabric API: fired when the client has joined a server.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;

public final class ClientPlayConnectionEvents {
    public static final Event<Join> JOIN = new Event<>(all -> (handler, sender, client) -> all.forEach(l -> l.onPlayReady(handler, sender, client)));

    public interface Join { void onPlayReady(ClientPacketListener handler, PacketSender sender, Minecraft client); }

    /**
     * Holds only server data, unlike the game's full ClientPacketListener.
     */
    public record ClientPacketListener(ServerData getServerData) {}
}
