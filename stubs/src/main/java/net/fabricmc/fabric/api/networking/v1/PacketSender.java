// Stand-in for Fabric API: sends packets to the other side; the stand-in host has no packets to send.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
