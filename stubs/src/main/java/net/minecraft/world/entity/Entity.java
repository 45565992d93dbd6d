// Stand-in for Minecraft: anything with a position and a box in a level.
package net.minecraft.world.entity;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final Random random = new Random();
    private double x, y, z;
    private float yRot;
    private boolean invisible;
    public int tickCount;

    protected Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }

    public EntityType<?> getType() { return type; }

    public Level level() { return level; }

    public Random getRandom() { return random; }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public double getEyeY() { return y + type.eyeHeight * getScale(); }

    public float getYRot() { return yRot; }

    public void setYRot(float yRot) { this.yRot = yRot; }

    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    /**
     * The pitch is dropped in this stub, whereas Minecraft keeps it as xRot.
     */
    public void snapTo(double x, double y, double z, float yRot, float xRot) { setPos(x, y, z); this.yRot = yRot; }

    /**
     * Always true here, whereas Minecraft's is false once the entity is removed.
     */
    public boolean isAlive() { return true; }

    public boolean isInvisible() { return invisible; }

    public void setInvisible(boolean invisible) { this.invisible = invisible; }

    protected float getScale() { return 1.0F; }

    public float getBbWidth() { return type.width * getScale(); }

    public float getBbHeight() { return type.height * getScale(); }

    /** The type's size times the scale, standing on the position. */
    public AABB getBoundingBox() {
        double half = getBbWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + getBbHeight(), z + half);
    }

    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }

    public double distanceToSqr(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public float distanceTo(Entity other) { return (float) Math.sqrt(distanceToSqr(other.x, other.y, other.z)); }

    public void tick() { tickCount++; }

    public void saveWithoutId(ValueOutput output) {
        // Only the position is saved here, as three doubles X, Y and Z, whereas Minecraft stores
        // it under Pos along with motion, rotation and more.
        output.putDouble("X", x);
        output.putDouble("Y", y);
        output.putDouble("Z", z);
        addAdditionalSaveData(output);
    }

    public void load(ValueInput input) {
        setPos(input.getDoubleOr("X", 0), input.getDoubleOr("Y", 0), input.getDoubleOr("Z", 0));
        readAdditionalSaveData(input);
    }

    protected abstract void addAdditionalSaveData(ValueOutput output);

    protected abstract void readAdditionalSaveData(ValueInput input);
}
