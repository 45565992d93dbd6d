package dev.vadim.worldchat.entity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.AABB;

/** Makes the rex hunt visible Diplodocus closer than 10 blocks. */
public class TyrannosaurusAttackDiplodocusGoal extends Goal {

    private static final double BITE_RANGE = 4.0;
    private static final int GIVE_UP_TICKS = 200;
    /**
     * 100 ticks is five seconds at 20 ticks per second.
     */
    private static final long RETRY_PAUSE_TICKS = 100L;

    private final TyrannosaurusEntity rex;
    private DiplodocusEntity prey;
    private int attemptTicks;
    /**
     * Long.MIN_VALUE means no pause is active until the first timed-out hunt.
     */
    private long resumeAtGameTime = Long.MIN_VALUE;

    public TyrannosaurusAttackDiplodocusGoal(TyrannosaurusEntity rex) {
        this.rex = rex;
        setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // Skips hunting while the post-give-up pause is running.
        if (rex.level() instanceof ServerLevel server && server.getGameTime() < resumeAtGameTime) {
            return false;
        }
        if (!rex.canAttackDiplodocus()) {
            return false;
        }
        // The prey is chosen here and kept for the whole hunt; canContinueToUse only rechecks it.
        prey = findPrey();
        return prey != null;
    }

    @Override
    public boolean canContinueToUse() {
        // The hunt ends when the 200-tick budget runs out, or when the prey dies, turns invisible,
        // leaves range or drops out of sight.
        return attemptTicks < GIVE_UP_TICKS && rex.canAttackDiplodocus() && isPrey(prey);
    }

    @Override
    public void start() {
        attemptTicks = 0;
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        if (prey == null || !(rex.level() instanceof ServerLevel server)) {
            return;
        }
        attemptTicks++;
        rex.getLookControl().setLookAt(prey, 30.0F, 30.0F);
        // Setting the target shares the prey with the mob's other target-based logic for the
        // length of the hunt.
        rex.setTarget(prey);

        double distance = rex.distanceTo(prey);
        // Bites when within 4 blocks, or within the mob's own melee range, whichever holds.
        if (distance <= BITE_RANGE || rex.isWithinMeleeAttackRange(prey)) {
            rex.getNavigation().stop();
            rex.tryBiteDiplodocus(server, BITE_RANGE);
        } else {
            rex.getNavigation().moveTo(prey, 1.2);
        }
    }

    @Override
    public void stop() {
        // After giving up on a hunt, pause before trying again.
        if (attemptTicks >= GIVE_UP_TICKS && rex.canAttackDiplodocus()
                && rex.level() instanceof ServerLevel server) {
            // The pause applies only after a timeout while the rex could still attack, not when
            // the prey died or escaped.
            resumeAtGameTime = server.getGameTime() + RETRY_PAUSE_TICKS;
        }
        // Clears the target only if it is still this prey, so a target set by another goal is left
        // alone.
        if (prey != null && rex.getTarget() == prey) {
            rex.setTarget(null);
        }
        prey = null;
        attemptTicks = 0;
        rex.getNavigation().stop();
    }

    private DiplodocusEntity findPrey() {
        AABB area = rex.getBoundingBox().inflate(TyrannosaurusEntity.CHASE_RANGE);
        // The box inflated by CHASE_RANGE gives a coarse search, and isPrey filters it down to
        // visible, living prey within range.
        List<DiplodocusEntity> nearby = rex.level().getEntitiesOfClass(DiplodocusEntity.class, area, this::isPrey);

        DiplodocusEntity nearest = null;
        // Starting at CHASE_RANGE means only prey strictly closer can be picked.
        double nearestDistance = TyrannosaurusEntity.CHASE_RANGE;
        for (DiplodocusEntity candidate : nearby) {
            double distance = rex.distanceTo(candidate);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = candidate;
            }
        }
        return nearest;
    }

    private boolean isPrey(DiplodocusEntity diplodocus) {
        return diplodocus != null
                && diplodocus.isAlive()
                && !diplodocus.isInvisible()
                && rex.distanceTo(diplodocus) < TyrannosaurusEntity.CHASE_RANGE
                && rex.hasLineOfSight(diplodocus);
    }
}
