// Stand-in for Minecraft: particle types.
package net.minecraft.core.particles;

import net.minecraft.resources.Identifier;

public final class ParticleTypes {
    public static final Identifier BLOCK = Identifier.withDefaultNamespace("block");
}
