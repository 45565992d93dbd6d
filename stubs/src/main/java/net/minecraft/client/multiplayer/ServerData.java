// Stand-in for Minecraft: a server entry; ip is the address as the player typed it.
package net.minecraft.client.multiplayer;

public class ServerData {
    public final String ip;

    public ServerData(String ip) { this.ip = ip; }
}
