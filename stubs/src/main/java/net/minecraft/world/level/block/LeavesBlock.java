// Stand-in for Minecraft: leaves, which are persistent when a player placed them.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public final class LeavesBlock {
    public static final BlockState.Property<Boolean> PERSISTENT = new BlockState.Property<>("persistent");
}
