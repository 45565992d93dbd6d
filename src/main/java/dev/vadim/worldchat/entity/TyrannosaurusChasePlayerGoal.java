package dev.vadim.worldchat.entity;

import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

/**
 * Makes the rex chase the nearest visible player within CHASE_RANGE and bite them in melee. canUse
 * picks the player, and tick then looks at them, sets them as target, and either walks closer or
 * attacks every 20 ticks. Each chase tick also tries to bite a nearby Diplodocus. The goal
 * continues only while isHuntTarget still accepts the player, and stop clears the target and
 * navigation.
 */
public class TyrannosaurusChasePlayerGoal extends Goal {

    private static final double BITE_RANGE = 3.0;
    /**
     * At 20 ticks per second this is one bite per second.
     */
    private static final int ATTACK_INTERVAL = 20;
    private final TyrannosaurusEntity rex;
    private Player player;
    private int attackCooldown;

    public TyrannosaurusChasePlayerGoal(TyrannosaurusEntity rex) {
        this.rex = rex;
        setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        player = findPlayer();
        return player != null;
    }

    @Override
    public boolean canContinueToUse() {
        // Rechecked every time, so losing sight or leaving range ends the chase at once.
        return isHuntTarget(player);
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void start() {
        // Starting at zero makes the first bite happen as soon as the player is in reach.
        attackCooldown = 0;
    }

    @Override
    public void tick() {
        if (player == null) {
            return;
        }
        rex.getLookControl().setLookAt(player, 30.0F, 30.0F);
        rex.setTarget(player);

        if (attackCooldown > 0) {
            // The cooldown counts down even while the rex is out of range, so a bite is ready on
            // arrival if enough ticks have passed.
            attackCooldown--;
        }

        double distance = rex.distanceTo(player);
        if (rex.level() instanceof ServerLevel server) {
            // Also bite a Diplodocus within range while chasing the player.
            rex.tryBiteDiplodocus(server, BITE_RANGE);
        }
        if (distance <= BITE_RANGE || rex.isWithinMeleeAttackRange(player)) {
            rex.getNavigation().stop();
            if (attackCooldown <= 0 && rex.level() instanceof ServerLevel server) {
                rex.swingForAttack(InteractionHand.MAIN_HAND);
                rex.doHurtTarget(server, player);
                server.playSound(null, rex.getX(), rex.getY(), rex.getZ(),
                        SoundEvents.RAVAGER_ATTACK, SoundSource.HOSTILE, 1.0F, 0.85F);
                // Resets the wait to 20 ticks only after an actual bite.
                attackCooldown = ATTACK_INTERVAL;
            }
        } else {
            rex.getNavigation().moveTo(player, 1.2);
        }
    }

    @Override
    public void stop() {
        // Clears the target only if it is still this player, so another goal's target survives.
        if (player != null && rex.getTarget() == player) {
            rex.setTarget(null);
        }
        player = null;
        attackCooldown = 0;
        rex.getNavigation().stop();
    }

    private Player findPlayer() {
        Player nearest = null;
        double nearestDistance = TyrannosaurusEntity.CHASE_RANGE;
        // Checks every player in the level, but isHuntTarget rejects anyone outside CHASE_RANGE.
        for (Player candidate : rex.level().players()) {
            if (!isHuntTarget(candidate)) {
                continue;
            }
            double distance = rex.distanceTo(candidate);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = candidate;
            }
        }
        return nearest;
    }

    private boolean isHuntTarget(Player player) {
        // Spectators, invisible players and players hidden from line of sight are never chased.
        return player != null
                && player.isAlive()
                && !player.isSpectator()
                && !player.isInvisible()
                && rex.distanceTo(player) < TyrannosaurusEntity.CHASE_RANGE
                && rex.hasLineOfSight(player);
    }
}
