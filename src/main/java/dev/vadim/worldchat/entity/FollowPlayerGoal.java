/*
 * Makes a mob walk toward and look at the nearest player within 48 blocks. A giraffe that has been
 * spooked refuses to follow.
 */
package dev.vadim.worldchat.entity;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class FollowPlayerGoal extends Goal {

    private final PathfinderMob mob;
    private Player player;

    public FollowPlayerGoal(PathfinderMob mob) {
        this.mob = mob;
        setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    private boolean refusesToFollow() {
        return mob instanceof GiraffeEntity giraffe && giraffe.isSpooked();
    }

    @Override
    public boolean canUse() {
        if (refusesToFollow()) {
            return false;
        }
        player = mob.level().getNearestPlayer(mob, 48.0);
        // Starting needs more than 5 blocks of distance while continuing needs more than 3.2, so
        // the mob doesn't flicker between starting and stopping near the player.
        return player != null && mob.distanceTo(player) > 5.0;
    }

    @Override
    public boolean canContinueToUse() {
        return !refusesToFollow() && player != null && player.isAlive() && mob.distanceTo(player) > 3.2;
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        if (player == null || refusesToFollow()) {
            return;
        }
        mob.getLookControl().setLookAt(player, 30.0F, 30.0F);
        // The path to the player is renewed every tick because the player keeps moving.
        mob.getNavigation().moveTo(player, 1.25);
    }

    @Override
    public void stop() {
        player = null;
        mob.getNavigation().stop();
    }
}
