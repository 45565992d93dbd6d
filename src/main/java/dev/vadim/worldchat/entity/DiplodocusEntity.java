/*
 * A slow, heavy land mob whose behaviour comes only from the goals registered below, which the
 * goal selector runs by priority. Its stats are the attribute set createAttributes builds on the
 * common mob defaults.
 */
package dev.vadim.worldchat.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * The t-rex's prey. It follows players like the giraffe does, but nothing spooks it.
 */
public class DiplodocusEntity extends PathfinderMob {

    public DiplodocusEntity(EntityType<? extends DiplodocusEntity> type, Level level) {
        super(type, level);
    }

    /** 60 health outlives several t-rex bites of 8, one a day. */
    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 60.0)
                .add(Attributes.MOVEMENT_SPEED, 0.22)
                .add(Attributes.FOLLOW_RANGE, 48.0)
                .add(Attributes.STEP_HEIGHT, 1.0);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers win when two goals claim the same control, so floating comes first and the
        // stroll at 2 is the fallback below following.
        goalSelector.addGoal(0, new FloatGoal(this));
        goalSelector.addGoal(1, new FollowPlayerGoal(this));
        goalSelector.addGoal(2, new WaterAvoidingRandomStrollGoal(this, 1.0));
        goalSelector.addGoal(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
    }
}
