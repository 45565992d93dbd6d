/*
 * Makes a hungry giraffe walk to natural tree leaves and eat one. When the goal starts, findMeal
 * scans the blocks around the giraffe and picks a leaf block plus a foot position to stand on.
 * tick then either walks toward that spot or chews once the leaf is within reach, and consume
 * finally breaks the leaf and clears the giraffe's hunger. The fields leaf, stand, avoided and the
 * three counters hold state between ticks; stop resets them. A leaf the giraffe gave up on is
 * remembered in avoided and tried last on the next search.
 */
package dev.vadim.worldchat.entity;

import java.util.Arrays;
import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class EatLeavesGoal extends Goal {

    /**
     * The scan covers 41 by 41 columns around the giraffe's block, from 6 blocks below to 12
     * above, clamped to the world's height limits in findMeal.
     */
    private static final int SEARCH_HORIZONTAL = 20;
    private static final int SEARCH_DOWN = 6;
    private static final int SEARCH_UP = 12;
    /**
     * Only this many of the nearest leaves are kept, and each one costs a findStand search.
     */
    private static final int CANDIDATES = 8;
    /**
     * At 20 ticks per second, 40 ticks of chewing is two seconds.
     */
    private static final int CHEW_TICKS = 40;
    /**
     * Limit for tryTicks; each tick spent out of reach adds 1, or 5 while navigation is stuck, so
     * the goal ends after 300 to 60 ticks.
     */
    private static final int GIVE_UP_TICKS = 300;
    private static final double REACH_HORIZONTAL = 4.5;
    private static final double REACH_ABOVE_HEAD = 2.0;
    private static final double WALK_SPEED = 1.15;

    private final GiraffeEntity giraffe;
    /**
     * Set together with stand by findMeal and cleared by stop.
     */
    private BlockPos leaf;
    private BlockPos stand;
    /**
     * Leaf the last attempt gave up on without eating; findMeal tries it only after every other
     * candidate fails.
     */
    private BlockPos avoided;
    private int eatTicks;
    private int tryTicks;
    /**
     * Counted down only by canUse calls made while the giraffe is hungry, so a search happens at
     * most every 21 such calls.
     */
    private int cooldown;
    private boolean consumed;

    public EatLeavesGoal(GiraffeEntity giraffe) {
        this.giraffe = giraffe;
        // MOVE and LOOK keep lower-priority goals that use the same flags from steering or turning
        // the giraffe while it eats.
        setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (!giraffe.isAlive() || !giraffe.isHungry()) {
            return false;
        }
        if (cooldown > 0) {
            cooldown--;
            return false;
        }
        if (!findMeal()) {
            // A failed search waits before the large block scan runs again.
            cooldown = 20;
            return false;
        }
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        if (!giraffe.isAlive() || !giraffe.isHungry() || leaf == null || tryTicks >= GIVE_UP_TICKS) {
            return false;
        }
        // Ends the goal when the leaf has been broken or replaced by something else, or has become
        // persistent.
        return isTreeFoliage(giraffe.level().getBlockState(leaf));
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void start() {
        eatTicks = 0;
        tryTicks = 0;
        consumed = false;
        // Forces the first path request so the giraffe starts moving this tick.
        approach(true);
    }

    @Override
    public void stop() {
        // Reached without eating, either by timeout or by the leaf vanishing, so the leaf is
        // deprioritized and searching pauses.
        if (!consumed && leaf != null) {
            avoided = leaf;
            cooldown = 20;
        }
        consumed = false;
        leaf = null;
        stand = null;
        eatTicks = 0;
        tryTicks = 0;
        giraffe.getNavigation().stop();
    }

    @Override
    public void tick() {
        // Block changes and effects are applied only on the server side.
        if (!(giraffe.level() instanceof ServerLevel server)) {
            return;
        }
        if (leaf == null) {
            return;
        }
        BlockState state = server.getBlockState(leaf);
        // The leaf is gone; canContinueToUse will end the goal.
        if (!isTreeFoliage(state)) {
            return;
        }
        if (readyToEat()) {
            chew(server, state);
        } else {
            tryTicks++;
            if (giraffe.getNavigation().isStuck()) {
                tryTicks += 4;
            }
            // Chewing must be continuous; leaving reach restarts the 40-tick count.
            eatTicks = 0;
            approach(false);
        }
    }

    private void approach(boolean force) {
        lookAtLeaf();
        if (stand == null) {
            return;
        }
        // The path is refreshed when forced, when the last path finished, or every 10 ticks, which
        // lets the giraffe recover from a path that is blocked or outdated.
        if (force || giraffe.getNavigation().isDone() || giraffe.tickCount % 10 == 0) {
            giraffe.getNavigation().moveTo(stand.getX() + 0.5, stand.getY(), stand.getZ() + 0.5, WALK_SPEED);
        }
    }

    private void chew(ServerLevel server, BlockState state) {
        giraffe.getNavigation().stop();
        lookAtLeaf();
        eatTicks++;
        // Fires on chew ticks 1, 9, 17, 25 and 33, so five bursts of sound and particles come
        // before the leaf is eaten on tick 40.
        if (eatTicks % 8 == 1) {
            server.playSound(null, leaf, SoundEvents.CAMEL_EAT, SoundSource.NEUTRAL, 0.7F,
                    0.95F + giraffe.getRandom().nextFloat() * 0.1F);
            server.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, state),
                    leaf.getX() + 0.5, leaf.getY() + 0.4, leaf.getZ() + 0.5, 4, 0.25, 0.2, 0.25, 0.02);
        }
        if (eatTicks >= CHEW_TICKS) {
            consume(server, state);
        }
    }

    private void consume(ServerLevel server, BlockState state) {
        server.playSound(null, leaf, state.getSoundType().getBreakSound(), SoundSource.BLOCKS, 0.9F, 1.0F);
        server.playSound(null, leaf, SoundEvents.CAMEL_EAT, SoundSource.NEUTRAL, 0.8F, 1.0F);
        // The false argument breaks the leaf without dropping items. consumed is set only if the
        // block was really removed; otherwise eatTicks stays at 40 or more and consume is tried
        // again next tick.
        if (server.destroyBlock(leaf, false, giraffe, 512)) {
            consumed = true;
            avoided = null;
            // Hunger is now cleared, so canContinueToUse fails and stop runs without marking this
            // leaf as avoided.
            giraffe.onFinishedEating();
        }
    }

    private void lookAtLeaf() {
        if (leaf == null) {
            return;
        }
        Vec3 center = Vec3.atCenterOf(leaf);
        giraffe.getLookControl().setLookAt(center.x, center.y, center.z, 40.0F, 40.0F);
    }

    private boolean readyToEat() {
        if (leaf == null) {
            return false;
        }
        // Exact reach from where the giraffe stands wins, even if it never got to stand.
        if (inReach(giraffe.getX(), giraffe.getY(), giraffe.getZ(), leaf)) {
            return true;
        }
        if (stand == null) {
            return false;
        }
        double arrived = giraffe.distanceToSqr(stand.getX() + 0.5, stand.getY(), stand.getZ() + 0.5);
        double dx = leaf.getX() + 0.5 - giraffe.getX();
        double dz = leaf.getZ() + 0.5 - giraffe.getZ();
        // Otherwise the giraffe counts as arrived within 2.25 blocks of the stand's center and
        // within 5.25 blocks of the leaf horizontally, which is looser than the 4.5 of inReach.
        // This covers paths that stop short of the exact stand block.
        return arrived <= 2.25 * 2.25 && dx * dx + dz * dz <= 5.25 * 5.25;
    }

    /**
     * Finds nearby tree foliage, nearest first. Only the nearest few candidates are checked for a
     * standing spot; a previously avoided leaf is used only when no other candidate works.
     */
    private boolean findMeal() {
        Level level = giraffe.level();
        BlockPos origin = giraffe.blockPosition();
        // Keeps the vertical range inside the world, and maxY stays below the top limit.
        int minY = Math.max(level.getMinY(), origin.getY() - SEARCH_DOWN);
        int maxY = Math.min(level.getMaxY() - 1, origin.getY() + SEARCH_UP);

        BlockPos[] best = new BlockPos[CANDIDATES];
        double[] bestDist = new double[CANDIDATES];
        Arrays.fill(bestDist, Double.MAX_VALUE);

        // betweenClosed reuses one mutable position, so the candidate is stored via immutable()
        // before insertion.
        for (BlockPos pos : BlockPos.betweenClosed(origin.getX() - SEARCH_HORIZONTAL, minY, origin.getZ() - SEARCH_HORIZONTAL,
                origin.getX() + SEARCH_HORIZONTAL, maxY, origin.getZ() + SEARCH_HORIZONTAL)) {
            if (!level.isLoaded(pos)) {
                continue;
            }
            if (!isTreeFoliage(level.getBlockState(pos))) {
                continue;
            }
            double dist = giraffe.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
            insertCandidate(best, bestDist, pos.immutable(), dist);
        }

        BlockPos chosenLeaf = null;
        BlockPos chosenStand = null;
        boolean skippedAvoided = false;
        // insertCandidate fills the array from the front, so the first null means no more
        // candidates.
        for (BlockPos candidate : best) {
            if (candidate == null) {
                break;
            }
            if (candidate.equals(avoided)) {
                skippedAvoided = true;
                continue;
            }
            BlockPos feet = findStand(level, candidate);
            if (feet != null) {
                chosenLeaf = candidate;
                chosenStand = feet;
                break;
            }
        }
        // Falls back to the avoided leaf so a giraffe with only that leaf nearby can still eat.
        if (chosenLeaf == null && skippedAvoided) {
            BlockPos feet = findStand(level, avoided);
            if (feet != null) {
                chosenLeaf = avoided;
                chosenStand = feet;
            }
        }

        leaf = chosenLeaf;
        stand = chosenStand;
        return chosenLeaf != null;
    }

    /**
     * Finds the foot position, within a 4-block radius around the leaf, that is nearest the giraffe
     * and from which the leaf is in reach. In each column the lowest such position is used.
     */
    private BlockPos findStand(Level level, BlockPos leaf) {
        BlockPos best = null;
        double bestDist = Double.MAX_VALUE;
        for (int dx = -4; dx <= 4; dx++) {
            for (int dz = -4; dz <= 4; dz++) {
                // Restricts offsets to a disk of radius 4, which is 49 columns.
                if (dx * dx + dz * dz > 16) {
                    continue;
                }
                BlockPos column = null;
                // Scans 17 heights from 4 above the leaf to 12 below. Because later matches
                // overwrite earlier ones, the last match is the lowest.
                for (int dy = 4; dy >= -12; dy--) {
                    BlockPos feet = leaf.offset(dx, dy, dz);
                    if (canStand(level, feet) && inReach(feet.getX() + 0.5, feet.getY(), feet.getZ() + 0.5, leaf)) {
                        column = feet;
                    }
                }
                if (column == null) {
                    continue;
                }
                // Distance is measured from the giraffe, so the stand that is shortest to walk to
                // wins, not the one closest to the leaf.
                double dist = giraffe.distanceToSqr(column.getX() + 0.5, column.getY(), column.getZ() + 0.5);
                if (dist < bestDist) {
                    bestDist = dist;
                    best = column;
                }
            }
        }
        return best;
    }

    private boolean canStand(Level level, BlockPos feet) {
        if (!level.isInWorldBounds(feet) || !level.isLoaded(feet)) {
            return false;
        }
        BlockPos ground = feet.below();
        // The block below must offer a full sturdy top face to stand on.
        if (!level.getBlockState(ground).isFaceSturdy(level, ground, Direction.UP)) {
            return false;
        }
        // For example, a width of 2.6 gives floor(1.2999) = 1, so a 3 by 3 area of columns is
        // checked, and a height of 3.2 gives ceil(3.199) = 4 blocks of headroom. The small
        // subtractions keep exact whole sizes from adding an extra block.
        int horizontal = Mth.floor(giraffe.getBbWidth() * 0.5F - 0.0001F);
        int vertical = Math.max(1, Mth.ceil(giraffe.getBbHeight() - 0.001F));
        for (int dx = -horizontal; dx <= horizontal; dx++) {
            for (int dz = -horizontal; dz <= horizontal; dz++) {
                for (int dy = 0; dy < vertical; dy++) {
                    BlockPos space = feet.offset(dx, dy, dz);
                    if (!level.isInWorldBounds(space)) {
                        return false;
                    }
                    BlockState state = level.getBlockState(space);
                    // Any block with collision inside the body space blocks the spot, while
                    // non-solid blocks such as grass are allowed.
                    if (!state.getCollisionShape(level, space).isEmpty()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private boolean inReach(double x, double y, double z, BlockPos leaf) {
        double dx = leaf.getX() + 0.5 - x;
        double dz = leaf.getZ() + 0.5 - z;
        // Horizontal reach is measured from the leaf's center to the given point, within 4.5
        // blocks.
        if (dx * dx + dz * dz > REACH_HORIZONTAL * REACH_HORIZONTAL) {
            return false;
        }
        double leafY = leaf.getY() + 0.5;
        // For feet at y 64 and a height of 4, leaf centers from 64.75 to 70.0 qualify, which means
        // leaf blocks at y 65 through 69.
        return leafY >= y + 0.75 && leafY <= y + giraffe.getBbHeight() + REACH_ABOVE_HEAD;
    }

    private static boolean isTreeFoliage(BlockState state) {
        if (!state.is(BlockTags.LEAVES)) {
            return false;
        }
        // Leaves with PERSISTENT set, which vanilla uses for player-placed leaves, are excluded.
        // Leaf blocks without that property count as foliage.
        return !state.hasProperty(LeavesBlock.PERSISTENT) || !state.getValue(LeavesBlock.PERSISTENT);
    }

    private static void insertCandidate(BlockPos[] best, double[] bestDistances, BlockPos pos, double distance) {
        // The arrays stay sorted ascending by distance. For example, inserting 5 into distances 1,
        // 4, 9 shifts 9 right and stores 5 at index 2. A tie with the last slot is dropped, and
        // ties elsewhere go after the equal entries.
        if (distance >= bestDistances[best.length - 1]) {
            return;
        }
        int index = best.length - 1;
        while (index > 0 && distance < bestDistances[index - 1]) {
            best[index] = best[index - 1];
            bestDistances[index] = bestDistances[index - 1];
            index--;
        }
        best[index] = pos;
        bestDistances[index] = distance;
    }
}
