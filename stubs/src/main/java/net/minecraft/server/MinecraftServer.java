// Stand-in for Minecraft: the server, with one level, that players connect to.
package net.minecraft.server;

import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.FabricServerConfigurationPacketListenerImpl;
import net.fabricmc.fabric.api.networking.v1.ServerConfigurationConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel();

    public record ServerResourcePackInfo(UUID id, String url, String hash, boolean isRequired, Component prompt) {}

    public ServerLevel overworld() { return overworld; }

    /** The player's configuration (where mods add tasks), then its join into the level. Returns the configuration's tasks. */
    public List<Object> placeNewPlayer(ServerPlayer player) {
        FabricServerConfigurationPacketListenerImpl configuration = new FabricServerConfigurationPacketListenerImpl();
        ServerConfigurationConnectionEvents.CONFIGURE.invoker().onSendConfiguration(configuration, this);
        overworld.addFreshEntity(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new ServerPlayConnectionEvents.ServerGamePacketListenerImpl(player), null, this);
        return configuration.tasks;
    }

    public void tickServer() { overworld.tick(); }
}
