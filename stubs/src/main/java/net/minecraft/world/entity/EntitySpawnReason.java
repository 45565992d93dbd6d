// Stand-in for Minecraft: why an entity is created.
package net.minecraft.world.entity;

public enum EntitySpawnReason { MOB_SUMMONED, SPAWN_ITEM_USE, LOAD }
