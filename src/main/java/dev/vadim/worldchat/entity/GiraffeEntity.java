/*
 * Defines the giraffe mob, which is twice normal size and tracks a hunger timer and a spooked
 * flag, both saved with the entity. While the giraffe is not hungry, the server AI step counts
 * down ticksUntilHungry and then sets hungry. EatLeavesGoal reads isHungry and calls
 * onFinishedEating to restart the timer. Damage from a player sets spooked, which makes
 * FollowPlayerGoal refuse to run. registerGoals orders the behaviors so that floating comes first,
 * then eating, then following, strolling and looking.
 */
package dev.vadim.worldchat.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class GiraffeEntity extends PathfinderMob {

    /**
     * Used both as the default SCALE attribute and as the base value forced in applyGiantScale.
     */
    public static final double GIANT_SCALE = 2.0;

    /** 60 seconds at 20 ticks/second. */
    public static final int HUNGER_INTERVAL_TICKS = 1200;

    private static final String SPOOKED_TAG = "Spooked";
    private static final String HUNGRY_TAG = "Hungry";
    private static final String TICKS_UNTIL_HUNGRY_TAG = "TicksUntilHungry";

    private boolean spooked;
    private boolean hungry;
    /**
     * Only meaningful while hungry is false; once it reaches zero it stays there until
     * onFinishedEating resets it.
     */
    private int ticksUntilHungry = HUNGER_INTERVAL_TICKS;

    public GiraffeEntity(EntityType<? extends GiraffeEntity> type, Level level) {
        super(type, level);
        applyGiantScale();
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 30.0)
                .add(Attributes.MOVEMENT_SPEED, 0.28)
                .add(Attributes.FOLLOW_RANGE, 48.0)
                .add(Attributes.STEP_HEIGHT, 1.0)
                .add(Attributes.SCALE, GIANT_SCALE);
    }

    /** Spooked giraffes stop following players. */
    public boolean isSpooked() {
        return spooked;
    }

    public boolean isHungry() {
        return hungry;
    }

    public void onFinishedEating() {
        hungry = false;
        ticksUntilHungry = HUNGER_INTERVAL_TICKS;
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        boolean hurt = super.hurtServer(level, source, amount);
        // Only damage that was actually applied and caused by a player sets spooked. No code in
        // this class sets it back to false except loading a save that stores false.
        if (hurt && source.getEntity() instanceof Player) {
            spooked = true;
            getNavigation().stop();
        }
        return hurt;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putBoolean(SPOOKED_TAG, spooked);
        output.putBoolean(HUNGRY_TAG, hungry);
        output.putInt(TICKS_UNTIL_HUNGRY_TAG, ticksUntilHungry);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        spooked = input.getBooleanOr(SPOOKED_TAG, false);
        hungry = input.getBooleanOr(HUNGRY_TAG, false);
        // Missing keys fall back to a calm, fed giraffe with a full interval.
        ticksUntilHungry = input.getIntOr(TICKS_UNTIL_HUNGRY_TAG, HUNGER_INTERVAL_TICKS);
        // Runs after super, which loads saved attributes, so the base scale ends at GIANT_SCALE
        // whatever value was stored.
        applyGiantScale();
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);
        if (hungry) {
            return;
        }
        // For example, starting at 1200, the giraffe becomes hungry on the 1200th AI step and
        // counting stops until it eats.
        ticksUntilHungry--;
        if (ticksUntilHungry <= 0) {
            hungry = true;
        }
    }

    private void applyGiantScale() {
        AttributeInstance scale = getAttribute(Attributes.SCALE);
        if (scale != null) {
            scale.setBaseValue(GIANT_SCALE);
        }
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(0, new FloatGoal(this));
        // Priority 1 lets eating take over from following and strolling, which share the MOVE
        // flag.
        goalSelector.addGoal(1, new EatLeavesGoal(this));
        goalSelector.addGoal(2, new FollowPlayerGoal(this));
        goalSelector.addGoal(3, new WaterAvoidingRandomStrollGoal(this, 1.0));
        goalSelector.addGoal(4, new LookAtPlayerGoal(this, Player.class, 8.0F));
    }
}
