// Stand-in for Minecraft: a mob with goals, a target, navigation and a look control, run each server tick.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class PathfinderMob extends LivingEntity {
    protected final GoalSelector goalSelector = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation();
    private final LookControl lookControl = new LookControl();
    private LivingEntity target;
    private boolean persistenceRequired;

    protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        registerGoals();
    }

    public static AttributeSupplier.Builder createMobAttributes() { return createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0); }

    protected void registerGoals() {}

    protected void customServerAiStep(ServerLevel level) {}

    public PathNavigation getNavigation() { return navigation; }

    public LookControl getLookControl() { return lookControl; }

    public LivingEntity getTarget() { return target; }

    public void setTarget(LivingEntity target) { this.target = target; }

    public boolean isPersistenceRequired() { return persistenceRequired; }

    public void setPersistenceRequired() { persistenceRequired = true; }

    /** The target's box touches this mob's box widened by its reach. */
    public boolean isWithinMeleeAttackRange(LivingEntity target) { return getBoundingBox().inflate(0.83, 0.0, 0.83).intersects(target.getBoundingBox()); }

    @Override
    public void tick() {
        super.tick();
        if (level() instanceof ServerLevel server) {
            goalSelector.tick();
            navigation.tick();
            customServerAiStep(server);
        }
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putBoolean("PersistenceRequired", persistenceRequired);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        persistenceRequired = input.getBooleanOr("PersistenceRequired", false);
    }

    /**
     * Each tick, running goals that cannot continue stop; then, by priority, a goal that can be used starts unless a
     * running goal of the same or higher priority holds one of its flags, and it stops running lower ones that share a
     * flag; then every running goal ticks.
     */
    public static final class GoalSelector {
        private final List<Entry> goals = new ArrayList<>();

        private static final class Entry {
            final int priority;
            final Goal goal;
            boolean running;

            Entry(int priority, Goal goal) { this.priority = priority; this.goal = goal; }

            boolean shares(Entry other) { return !Collections.disjoint(goal.getFlags(), other.goal.getFlags()); }
        }

        public void addGoal(int priority, Goal goal) {
            goals.add(new Entry(priority, goal));
            goals.sort(Comparator.comparingInt(entry -> entry.priority));
        }

        /**
         * Selection and goal ticks run on every tick here, and requiresUpdateEveryTick is never
         * read, while Minecraft runs full selection only on alternate ticks.
         */
        void tick() {
            for (Entry entry : goals) {
                if (entry.running && !entry.goal.canContinueToUse()) stop(entry);
            }
            for (Entry entry : goals) {
                if (entry.running || goals.stream().anyMatch(o -> o.running && o.priority <= entry.priority && o.shares(entry)) || !entry.goal.canUse()) continue;
                goals.stream().filter(o -> o.running && o.shares(entry)).forEach(this::stop);
                entry.running = true;
                entry.goal.start();
            }
            for (Entry entry : goals) {
                if (entry.running) entry.goal.tick();
            }
        }

        private void stop(Entry entry) {
            entry.running = false;
            entry.goal.stop();
        }
    }

    /** Walks straight at the given speed times the movement speed; a box that would hit a block stays and is stuck. */
    public final class PathNavigation {
        private double targetX, targetY, targetZ, speed;
        private boolean moving, stuck;

        public boolean moveTo(double x, double y, double z, double speed) {
            targetX = x;
            targetY = y;
            targetZ = z;
            this.speed = speed;
            moving = true;
            // Always true here, where Minecraft returns false when no path can be found.
            return true;
        }

        public boolean moveTo(Entity entity, double speed) { return moveTo(entity.getX(), entity.getY(), entity.getZ(), speed); }

        public void stop() { moving = false; }

        public boolean isDone() { return !moving; }

        public boolean isStuck() { return stuck; }

        void tick() {
            stuck = false;
            if (!moving) return;
            double dx = targetX - getX(), dy = targetY - getY(), dz = targetZ - getZ();
            double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
            // Takes a straight-line step with no path search or gravity. The step is at most speed
            // times movement speed per tick: with speed 1.0 and movement speed 0.7, a mob 3.5
            // blocks away arrives in five ticks.
            double step = Math.min(1.0, speed * getAttributeValue(Attributes.MOVEMENT_SPEED) / distance);
            if (!level().noCollision(getBoundingBox().move(dx * step, dy * step, dz * step))) {
                stuck = true;
                return;
            }
            setPos(getX() + dx * step, getY() + dy * step, getZ() + dz * step);
            moving = step < 1.0;
        }
    }

    /** Turns the mob toward what it looks at. */
    public final class LookControl {
        public void setLookAt(double x, double y, double z, float yawSpeed, float pitchSpeed) {
            // Yaw is set at once and pitch is left alone, and the speed arguments are ignored,
            // while Minecraft turns the mob gradually over ticks.
            setYRot((float) Math.toDegrees(Math.atan2(z - getZ(), x - getX())) - 90.0F);
        }

        public void setLookAt(Entity entity, float yawSpeed, float pitchSpeed) { setLookAt(entity.getX(), entity.getEyeY(), entity.getZ(), yawSpeed, pitchSpeed); }
    }
}
