// Stand-in for Minecraft: floating in water; the stand-in level has no water, so it never runs.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class FloatGoal extends Goal {
    public FloatGoal(PathfinderMob mob) {}

    @Override
    public boolean canUse() { return false; }
}
