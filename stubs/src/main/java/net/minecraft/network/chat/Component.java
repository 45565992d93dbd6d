// Stand-in for Minecraft: a piece of text shown to players.
package net.minecraft.network.chat;

public record Component(String getString) {
    public static Component literal(String text) { return new Component(text); }
}
