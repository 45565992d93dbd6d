// Stand-in for Minecraft: the configuration task that offers a resource pack to a connecting player.
package net.minecraft.server.network.config;

import net.minecraft.server.MinecraftServer;

public record ServerResourcePackConfigurationTask(MinecraftServer.ServerResourcePackInfo info) {}
