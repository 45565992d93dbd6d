// Stand-in for Minecraft: particles that show a block's look.
package net.minecraft.core.particles;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockState;

public record BlockParticleOption(Identifier type, BlockState state) {}
