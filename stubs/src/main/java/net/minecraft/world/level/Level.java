// Stand-in for Minecraft: a world of blocks (air where none is set) and entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    /** Sounds, particles and drops, in order, for a run to read. */
    public final List<String> effects = new ArrayList<>();
    protected long gameTime;

    public long getGameTime() { return gameTime; }

    public int getMinY() { return -64; }

    public int getMaxY() { return 319; }

    public boolean isInWorldBounds(BlockPos pos) {
        return pos.getY() >= getMinY() && pos.getY() <= getMaxY() && Math.abs(pos.getX()) < 30_000_000 && Math.abs(pos.getZ()) < 30_000_000;
    }

    /**
     * Every in-bounds position counts as loaded in this stub, while Minecraft also needs the chunk
     * there to be loaded.
     */
    public boolean isLoaded(BlockPos pos) { return isInWorldBounds(pos); }

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, BlockState.AIR); }

    public void setBlock(BlockPos pos, BlockState state) {
        if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
    }

    /**
     * Only the optional drop line is recorded, and breaker and recursionLeft are ignored;
     * Minecraft would also show break particles and sound.
     */
    public boolean destroyBlock(BlockPos pos, boolean drop, Entity breaker, int recursionLeft) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        setBlock(pos, BlockState.AIR);
        if (drop) effects.add("drop " + state.name() + " at " + pos);
        return true;
    }

    public void playSound(Entity except, BlockPos pos, Identifier sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void playSound(Entity except, double x, double y, double z, Identifier sound, SoundSource source, float volume, float pitch) {
        effects.add("sound " + sound + " at " + BlockPos.containing(x, y, z));
    }

    /** True when no block with a collision box overlaps the box. */
    public boolean noCollision(AABB box) {
        for (BlockPos pos : BlockPos.betweenClosed(Mth.floor(box.minX()), Mth.floor(box.minY()), Mth.floor(box.minZ()),
                Mth.ceil(box.maxX()) - 1, Mth.ceil(box.maxY()) - 1, Mth.ceil(box.maxZ()) - 1)) {
            if (getBlockState(pos).solid()) return false;
        }
        return true;
    }

    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

    public <T extends Entity> List<T> getEntities(EntityType<T> type, Predicate<? super T> filter) {
        @SuppressWarnings("unchecked")
        List<T> found = entities.stream().filter(e -> e.getType() == type).map(e -> (T) e).filter(filter).toList();
        return found;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast).filter(e -> e.getBoundingBox().intersects(box) && filter.test(e)).toList();
    }

    public List<Player> players() { return entities.stream().filter(Player.class::isInstance).map(Player.class::cast).toList(); }

    /** The nearest living player that is not a spectator, within maxDistance of the entity. */
    public Player getNearestPlayer(Entity entity, double maxDistance) {
        return players().stream().filter(p -> p.isAlive() && !p.isSpectator() && entity.distanceTo(p) <= maxDistance)
                .min(Comparator.comparingDouble(entity::distanceTo)).orElse(null);
    }
}
