// Stand-in for Minecraft: where damage came from; getEntity is the attacker, if any.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(Entity getEntity) {}
