// Stand-in for Minecraft: idle wandering; left out so that a run is repeatable, it never runs.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class WaterAvoidingRandomStrollGoal extends Goal {
    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speed) {}

    @Override
    public boolean canUse() { return false; }
}
