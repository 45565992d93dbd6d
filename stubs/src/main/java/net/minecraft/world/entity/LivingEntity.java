// Stand-in for Minecraft: an entity with attributes and health, which can attack and see.
package net.minecraft.world.entity;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class LivingEntity extends Entity {
    private final Map<Identifier, AttributeInstance> attributes;
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = type.attributes.createInstances();
        health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return new AttributeSupplier.Builder().add(Attributes.MAX_HEALTH, 20.0).add(Attributes.MOVEMENT_SPEED, 0.7)
                .add(Attributes.STEP_HEIGHT, 0.6).add(Attributes.SCALE, 1.0);
    }

    public AttributeInstance getAttribute(Identifier attribute) { return attributes.get(attribute); }

    public double getAttributeValue(Identifier attribute) {
        AttributeInstance instance = attributes.get(attribute);
        // A missing attribute reads as 0 in this stub, while Minecraft throws for an attribute the
        // entity lacks.
        return instance == null ? 0.0 : instance.getValue();
    }

    @Override
    protected float getScale() { return (float) getAttributeValue(Attributes.SCALE); }

    public float getHealth() { return health; }

    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }

    @Override
    public boolean isAlive() { return health > 0; }

    /** Lowers health by the amount; at zero the entity is dead. False when nothing landed. */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // There is no armor reduction and no short invulnerability after a hit, so each positive
        // amount lands in full while alive, unlike Minecraft.
        if (!isAlive() || amount <= 0) return false;
        health = Math.max(0, health - amount);
        return true;
    }

    /** Deals this entity's attack damage to the target. */
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        return target instanceof LivingEntity living && living.hurtServer(level, new DamageSource(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    /** Plays the attack arm swing, which only a client would show. */
    public void swingForAttack(InteractionHand hand) {}

    /** True when no block with a collision box lies on the line from eye to eye. */
    public boolean hasLineOfSight(Entity target) {
        if (target.level() != level()) return false;
        double dx = target.getX() - getX(), dy = target.getEyeY() - getEyeY(), dz = target.getZ() - getZ();
        // Checks points about every quarter block along the line, while Minecraft traces a ray
        // through block shapes and limits the distance.
        int steps = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) * 4);
        for (int i = 1; i < steps; i++) {
            double t = (double) i / steps;
            if (level().getBlockState(BlockPos.containing(getX() + dx * t, getEyeY() + dy * t, getZ() + dz * t)).solid()) return false;
        }
        return true;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) { output.putDouble("Health", health); }

    @Override
    protected void readAdditionalSaveData(ValueInput input) { health = (float) input.getDoubleOr("Health", getMaxHealth()); }
}
