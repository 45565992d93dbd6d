// Stand-in for Minecraft: the six faces of a block.
package net.minecraft.core;

public enum Direction { DOWN, UP, NORTH, SOUTH, WEST, EAST }
