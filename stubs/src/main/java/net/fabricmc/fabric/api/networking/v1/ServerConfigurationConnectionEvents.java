// Stand-in for Fabric API: fired when a connecting player enters the configuration phase.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

public final class ServerConfigurationConnectionEvents {
    public static final Event<Configure> CONFIGURE = new Event<>(all -> (handler, server) -> all.forEach(l -> l.onSendConfiguration(handler, server)));

    public interface Configure { void onSendConfiguration(FabricServerConfigurationPacketListenerImpl handler, MinecraftServer server); }
}
