// Stand-in for Minecraft: glancing at nearby players, which only a client would show; it never runs.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class LookAtPlayerGoal extends Goal {
    public LookAtPlayerGoal(PathfinderMob mob, Class<? extends LivingEntity> lookAt, float distance) {}

    @Override
    public boolean canUse() { return false; }
}
