/*
 * A land mob that can bite nearby diplodocuses, at most once per in-game day, and waits a short
 * delay between bite swings. canAttackDiplodocus gates tryBiteDiplodocus, which picks the closest
 * visible diplodocus in reach, swings, and only on a successful hit plays a sound and starts the
 * day-long cooldown. The time of the last successful bite is written to and read from save data,
 * so the cooldown survives reloads. Its goals float first, then attack diplodocuses, chase
 * players, stroll and look at players.
 */
package dev.vadim.worldchat.entity;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;

public class TyrannosaurusEntity extends PathfinderMob {
    /**
     * canBite also uses this as a hard limit, so a bite target must be strictly under 10 blocks
     * away even when a larger biteRange is passed.
     */
    public static final double CHASE_RANGE = 10.0D;
    private static final String LAST_DIPLODOCUS_ATTACK_TAG = "LastDiplodocusAttack";
    // Cooldown between successful diplodocus attacks: one in-game day
    private static final int DAY_TICKS = 24000;
    /**
     * Ticks to wait before the next bite attempt once a swing starts, whether or not the swing
     * hits.
     */
    private static final int BITE_SWING_DELAY = 10;

    /**
     * Game time of the last successful bite, or -1 for never; it is saved with the entity.
     */
    private long lastDiplodocusAttackGameTime = -1L;
    /**
     * Earliest game time for the next bite attempt, or -1 for none pending; this is not saved, so
     * a reload clears it.
     */
    private long nextDiplodocusBiteAttempt = -1L;

    public TyrannosaurusEntity(EntityType<? extends TyrannosaurusEntity> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 40.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.26D)
                .add(Attributes.FOLLOW_RANGE, 32.0D)
                .add(Attributes.STEP_HEIGHT, 1.0D)
                .add(Attributes.ATTACK_DAMAGE, 8.0D)
                .add(Attributes.ATTACK_KNOCKBACK, 1.0D);
    }

    /**
     * Always false off the server. Example: a last bite at tick 1000 allows a new one from tick
     * 25000 (elapsed 24000), but not at tick 24999.
     */
    public boolean canAttackDiplodocus() {
        if (!(this.level() instanceof ServerLevel serverLevel)) {
            return false;
        }

        if (this.lastDiplodocusAttackGameTime < 0L) {
            return true;
        }

        long elapsedTicks = serverLevel.getGameTime() - this.lastDiplodocusAttackGameTime;
        return elapsedTicks >= DAY_TICKS;
    }

    public void markDiplodocusAttacked(ServerLevel level) {
        this.lastDiplodocusAttackGameTime = level.getGameTime();
    }

    /**
     * The swing delay is set before doHurtTarget, so a missed hit still waits 10 ticks. A missed
     * hit does not start the daily cooldown.
     */
    public boolean tryBiteDiplodocus(ServerLevel level, double biteRange) {
        if (!canAttackDiplodocus()) {
            return false;
        }

        long now = level.getGameTime();
        if (this.nextDiplodocusBiteAttempt >= 0L && now < this.nextDiplodocusBiteAttempt) {
            return false;
        }

        DiplodocusEntity target = findDiplodocusInReach(biteRange);
        if (target == null) {
            return false;
        }

        this.swingForAttack(InteractionHand.MAIN_HAND);
        this.nextDiplodocusBiteAttempt = now + BITE_SWING_DELAY;

        if (!this.doHurtTarget(level, target)) {
            return false;
        }

        level.playSound(null, this.getX(), this.getY(), this.getZ(), SoundEvents.RAVAGER_ATTACK, SoundSource.HOSTILE, 1.0F, 0.7F);
        this.markDiplodocusAttacked(level);
        return true;
    }

    private DiplodocusEntity findDiplodocusInReach(double biteRange) {
        AABB searchBox = this.getBoundingBox().inflate(biteRange);
        List<DiplodocusEntity> nearbyDiplodocuses = this.level().getEntitiesOfClass(
                DiplodocusEntity.class,
                searchBox,
                diplodocus -> this.canBite(diplodocus, biteRange)
        );

        DiplodocusEntity closest = null;
        // Starting at biteRange costs nothing, because every candidate already passed canBite.
        // With <=, a later entity at the same distance replaces an earlier one.
        double closestDistance = biteRange;
        for (DiplodocusEntity diplodocus : nearbyDiplodocuses) {
            double distance = this.distanceTo(diplodocus);
            if (distance <= closestDistance) {
                closestDistance = distance;
                closest = diplodocus;
            }
        }
        return closest;
    }

    /**
     * The search box can reach corners beyond biteRange, so the exact distance is checked again
     * here, along with line of sight.
     */
    private boolean canBite(DiplodocusEntity diplodocus, double biteRange) {
        return diplodocus != null
                && diplodocus.isAlive()
                && !diplodocus.isInvisible()
                && this.distanceTo(diplodocus) <= biteRange
                && this.distanceTo(diplodocus) < CHASE_RANGE
                && this.hasLineOfSight(diplodocus);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putLong(LAST_DIPLODOCUS_ATTACK_TAG, this.lastDiplodocusAttackGameTime);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // A missing tag gives -1, so a mob loaded from older data can bite at once.
        this.lastDiplodocusAttackGameTime = input.getLongOr(LAST_DIPLODOCUS_ATTACK_TAG, -1L);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers take priority, so staying afloat comes before the diplodocus attack, and
        // that comes before chasing players.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new TyrannosaurusAttackDiplodocusGoal(this));
        this.goalSelector.addGoal(2, new TyrannosaurusChasePlayerGoal(this));
        this.goalSelector.addGoal(3, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.goalSelector.addGoal(4, new LookAtPlayerGoal(this, Player.class, 8.0F));
    }
}
