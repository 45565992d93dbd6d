// Stand-in for Minecraft: a block with its property values.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.phys.AABB;

/** sturdy: its top face can carry a mob; solid: it has a collision box. */
public record BlockState(String name, boolean sturdy, boolean solid, Map<Property<?>, Object> values) {
    public static final BlockState AIR = new BlockState("air", false, false, Map.of());
    public static final BlockState STONE = new BlockState("stone", true, true, Map.of());
    public static final BlockState OAK_LOG = new BlockState("oak_log", true, true, Map.of());
    public static final BlockState OAK_LEAVES = new BlockState("oak_leaves", false, true, Map.of(LeavesBlock.PERSISTENT, false));

    public record Property<T>(String name) {}

    public record SoundType(Identifier getBreakSound) {}

    public boolean isAir() { return this == AIR; }

    public boolean is(Set<String> tag) { return tag.contains(name); }

    public boolean hasProperty(Property<?> property) { return values.containsKey(property); }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Property<T> property) { return (T) values.get(property); }

    public <T> BlockState setValue(Property<T> property, T value) {
        Map<Property<?>, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(name, sturdy, solid, changed);
    }

    /**
     * Builds the sound id from the block name, so oak_log gives block.oak_log.break, where
     * Minecraft shares sound types such as wood across blocks.
     */
    public SoundType getSoundType() { return new SoundType(Identifier.withDefaultNamespace("block." + name + ".break")); }

    /**
     * The face is ignored, so every face of a state is sturdy or none is.
     */
    public boolean isFaceSturdy(Level level, BlockPos pos, Direction face) { return sturdy; }

    public List<AABB> getCollisionShape(Level level, BlockPos pos) {
        return solid ? List.of(new AABB(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1)) : List.of();
    }
}
