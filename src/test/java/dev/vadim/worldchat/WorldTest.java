/*
 * Every test gets a new server and overworld, because JUnit makes a fresh instance per test, while
 * the mods load once in load. The constructor lays stone over x and z from -30 to 30 at y 63, so
 * players and mobs stand at y 64. Players come in through join, which runs the join path and
 * returns its configuration tasks, or through placed, which skips it. Mobs come from the mod's
 * eggs, time advances with tick, and reload checks what a save and a load keep.
 */
package dev.vadim.worldchat;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.List;

import dev.vadim.worldchat.entity.DiplodocusEntity;
import dev.vadim.worldchat.entity.GiraffeEntity;
import dev.vadim.worldchat.entity.TyrannosaurusEntity;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.fabricmc.loader.Loader;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.config.ServerResourcePackConfigurationTask;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueOutput;

/** The server side of the mod, loaded through fabric.mod.json and run by the stand-in host on a stone floor at y 63. */
class WorldTest {
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = server.overworld();

    @BeforeAll
    static void load() throws Exception {
        Loader.launch();
    }

    WorldTest() {
        for (BlockPos pos : BlockPos.betweenClosed(-30, 63, -30, 30, 63, 30)) level.setBlock(pos, BlockState.STONE);
    }

    /**
     * Returns the configuration tasks the join queued, which is empty when no pack is offered; the
     * same join also brings the companion mobs.
     */
    private List<Object> join(double x, double z) {
        return server.placeNewPlayer(player(x, z));
    }

    private ServerPlayer player(double x, double z) {
        ServerPlayer player = new ServerPlayer(level);
        player.snapTo(x, 64, z, 0, 0);
        return player;
    }

    /** A player placed by the host without a join, so no companions come. */
    private ServerPlayer placed(double x, double z) {
        ServerPlayer player = player(x, z);
        level.addFreshEntity(player);
        return player;
    }

    @SuppressWarnings("unchecked")
    private <T extends Entity> T spawn(Item egg, int x, int y, int z) {
        // useOn targets the block under y, so y 64 aims at the floor at 63. The unchecked cast
        // fails at the caller if the egg made another type.
        return (T) ((SpawnEggItem) egg).useOn(level, new BlockPos(x, y - 1, z));
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tickServer();
    }

    /**
     * Saves before killing the original with 1000 damage, so only the copy counts as alive. It
     * then fills a new mob, made with the LOAD reason, from that data; callers must go on with the
     * returned copy.
     */
    private <T extends PathfinderMob> T reload(T mob) {
        ValueOutput saved = new ValueOutput();
        mob.saveWithoutId(saved);
        mob.hurtServer(level, new DamageSource(null), 1000);
        @SuppressWarnings("unchecked") T copy = (T) mob.getType().create(level, EntitySpawnReason.LOAD);
        copy.load(saved.input());
        level.addFreshEntity(copy);
        return copy;
    }

    @Test
    void loadsTheModAndRegistersItsMobs() throws Exception {
        assertEquals("worldchat", Loader.launch().get(0).get("id").getAsString());
        assertEquals(List.of("worldchat:giraffe", "worldchat:t_rex", "worldchat:diplodocus"),
                BuiltInRegistries.ENTITY_TYPE.entries.keySet().stream().map(Object::toString).toList());
        GiraffeEntity giraffe = ModEntities.GIRAFFE.create(level, EntitySpawnReason.MOB_SUMMONED);
        assertEquals(2.6F, giraffe.getBbWidth(), 1e-5);
        assertEquals(5.2F, giraffe.getBbHeight(), 1e-5);
        assertEquals(8.0, ModEntities.T_REX.create(level, EntitySpawnReason.MOB_SUMMONED).getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    @Test
    void spawnEggsAreListedInOrderAndSpawnTheirMobs() {
        assertEquals(List.of(ModItems.GIRAFFE_SPAWN_EGG, ModItems.T_REX_SPAWN_EGG, ModItems.DIPLODOCUS_SPAWN_EGG), CreativeModeTabs.displayItems(CreativeModeTabs.SPAWN_EGGS));
        assertInstanceOf(TyrannosaurusEntity.class, spawn(ModItems.T_REX_SPAWN_EGG, 3, 64, 3));
        assertEquals(1, level.getEntities(ModEntities.T_REX, Entity::isAlive).size());
    }

    @Test
    void joiningPlayerGetsOneCompanionOfEachLiveType() {
        join(10, 20);
        // Companions of a player at 10, 20 land at fixed offsets: giraffe +2, +2, diplodocus -5,
        // +4 and t-rex +4, -2.
        GiraffeEntity giraffe = level.getEntities(ModEntities.GIRAFFE, Entity::isAlive).get(0);
        assertEquals(List.of(12.0, 64.0, 22.0), List.of(giraffe.getX(), giraffe.getY(), giraffe.getZ()));
        assertTrue(giraffe.isPersistenceRequired());
        DiplodocusEntity diplodocus = level.getEntities(ModEntities.DIPLODOCUS, Entity::isAlive).get(0);
        assertEquals(List.of(5.0, 24.0), List.of(diplodocus.getX(), diplodocus.getZ()));
        TyrannosaurusEntity rex = level.getEntities(ModEntities.T_REX, Entity::isAlive).get(0);
        assertEquals(List.of(14.0, 18.0), List.of(rex.getX(), rex.getZ()));

        // While all three mobs live, a join adds only its player: 2 players + 3 mobs = 5.
        join(0, 0);
        assertEquals(5, level.getAllEntities().size(), "two players and still three mobs");
        // After the giraffe dies, the next join replaces only the giraffe, and the living t-rex is
        // not doubled.
        giraffe.hurtServer(level, new DamageSource(null), 100);
        join(0, 0);
        assertEquals(1, level.getEntities(ModEntities.GIRAFFE, Entity::isAlive).size());
        assertEquals(1, level.getEntities(ModEntities.T_REX, Entity::isAlive).size());
    }

    @Test
    void worldPackIsOfferedOnlyWhenStagedAndValid() throws Exception {
        Path dir = Files.createDirectories(Path.of("/runtime/resource-pack"));
        Path zip = dir.resolve("worldchat.zip"), url = dir.resolve("url.txt");
        try {
            // This pack is exactly 32 bytes, one more than the 31-byte file that is refused below.
            byte[] pack = "PK-32-bytes-of-a-staged-pack-zip".getBytes();
            Files.write(zip, pack);
            Files.writeString(url, "  https://packs.example/world.zip\n");
            MinecraftServer.ServerResourcePackInfo info = ((ServerResourcePackConfigurationTask) join(0, 0).get(0)).info();
            assertEquals(PackPull.PACK_ID, info.id());
            assertEquals("https://packs.example/world.zip", info.url());
            assertEquals(HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(pack)), info.hash());
            assertTrue(info.isRequired());

            // Each later join must offer nothing: first a blank URL, then a 1025-character one,
            // then a 31-byte pack, and finally no pack file at all.
            Files.writeString(url, " \n");
            assertEquals(List.of(), join(0, 0));
            Files.writeString(url, "h".repeat(1025));
            assertEquals(List.of(), join(0, 0));
            Files.writeString(url, "https://packs.example/world.zip");
            Files.write(zip, new byte[31]);
            assertEquals(List.of(), join(0, 0));
            Files.delete(zip);
            assertEquals(List.of(), join(0, 0));
        } finally {
            // Removing both files keeps later joins from being offered a pack.
            Files.deleteIfExists(zip);
            Files.deleteIfExists(url);
        }
    }

    @Test
    void hungryGiraffeEatsANaturalLeafInReach() {
        GiraffeEntity giraffe = spawn(ModItems.GIRAFFE_SPAWN_EGG, 0, 64, 0);
        BlockPos leaf = new BlockPos(0, 67, 9);
        level.setBlock(leaf, BlockState.OAK_LEAVES);
        // Hunger starts exactly on tick 1200: it is absent after 1199 ticks and present after
        // 1200.
        tick(1199);
        assertFalse(giraffe.isHungry());
        tick(1);
        assertTrue(giraffe.isHungry());
        // Within 100 more ticks the leaf must be gone and hunger cleared. The level's recorded
        // effects must show 5 leaf particle effects, 6 eat sounds and no drop.
        tick(100);
        assertTrue(level.getBlockState(leaf).isAir());
        assertFalse(giraffe.isHungry());
        assertEquals(5, level.effects.stream().filter(e -> e.contains("particles minecraft:block of oak_leaves")).count());
        assertEquals(6, level.effects.stream().filter(e -> e.startsWith("sound minecraft:entity.camel.eat")).count());
        assertTrue(level.effects.stream().noneMatch(e -> e.startsWith("drop")));
    }

    @Test
    void giraffeNeverEatsPersistentLeaves() {
        GiraffeEntity giraffe = spawn(ModItems.GIRAFFE_SPAWN_EGG, 0, 64, 0);
        // The same leaf is marked PERSISTENT, as player-placed leaves are, and must outlast 1500
        // ticks while the giraffe stays hungry.
        level.setBlock(new BlockPos(0, 67, 9), BlockState.OAK_LEAVES.setValue(LeavesBlock.PERSISTENT, true));
        tick(1500);
        assertTrue(giraffe.isHungry());
        assertFalse(level.getBlockState(new BlockPos(0, 67, 9)).isAir());
    }

    @Test
    void giraffeGivesUpAnUnreachableLeafAndEatsAnother() {
        GiraffeEntity giraffe = spawn(ModItems.GIRAFFE_SPAWN_EGG, 0, 64, 0);
        // A stone wall 21 wide and 7 high at z 2 separates the giraffe at z 0 from the leaf at z
        // 8, while the leaf at z -9 is open.
        for (BlockPos pos : BlockPos.betweenClosed(-10, 64, 2, 10, 70, 2)) level.setBlock(pos, BlockState.STONE);
        BlockPos walledOff = new BlockPos(0, 67, 8), open = new BlockPos(0, 67, -9);
        level.setBlock(walledOff, BlockState.OAK_LEAVES);
        level.setBlock(open, BlockState.OAK_LEAVES);
        // Hunger starts at 1200, which leaves 200 ticks to drop the walled leaf and eat the open
        // one.
        tick(1400);
        assertTrue(level.getBlockState(open).isAir());
        assertFalse(level.getBlockState(walledOff).isAir());
        assertFalse(giraffe.isHungry());
    }

    @Test
    void giraffeFollowsAPlayerUntilAPlayerHitsIt() {
        ServerPlayer player = placed(0, 0);
        GiraffeEntity giraffe = spawn(ModItems.GIRAFFE_SPAWN_EGG, 20, 64, 0);
        tick(100);
        // From 20 blocks out the giraffe must close in but stop short, ending between 2.8 and 3.2
        // away.
        assertTrue(giraffe.distanceTo(player) <= 3.2 && giraffe.distanceTo(player) > 2.8, "stops within 3.2: " + giraffe.distanceTo(player));

        // Damage without an attacker does not spook it, but a player's hit does. After that it no
        // longer follows the player, who is moved to x -20.
        giraffe.hurtServer(level, new DamageSource(null), 1);
        assertFalse(giraffe.isSpooked());
        player.doHurtTarget(level, giraffe);
        assertTrue(giraffe.isSpooked());
        player.snapTo(-20, 64, 0, 0, 0);
        tick(100);
        assertTrue(giraffe.distanceTo(player) > 20);
    }

    @Test
    void diplodocusFollowsAPlayer() {
        ServerPlayer player = placed(0, 0);
        DiplodocusEntity diplodocus = spawn(ModItems.DIPLODOCUS_SPAWN_EGG, 0, 64, 15);
        tick(100);
        assertTrue(diplodocus.distanceTo(player) <= 3.2);
    }

    @Test
    void tRexBitesANearPlayerAtMostOncePer20Ticks() {
        ServerPlayer player = placed(0, 2);
        spawn(ModItems.T_REX_SPAWN_EGG, 0, 64, 0);
        // Trace: one bite by tick 20 leaves 20 - 8 = 12, and a second on tick 21 leaves 12 - 8 =
        // 4. With bites at least 20 ticks apart, the first one fell on tick 1.
        tick(20);
        assertEquals(12.0F, player.getHealth());
        tick(1);
        assertEquals(4.0F, player.getHealth());
    }

    @Test
    void tRexLeavesSpectatorsAndInvisiblePlayersAlone() {
        ServerPlayer spectator = placed(0, 2), invisible = placed(2, 0);
        spectator.setSpectator(true);
        invisible.setInvisible(true);
        TyrannosaurusEntity rex = spawn(ModItems.T_REX_SPAWN_EGG, 0, 64, 0);
        // Both players stand 2 blocks off, as close as the bitten player above, so full health
        // after 40 ticks means neither drew an attack.
        tick(40);
        assertEquals(List.of(20.0F, 20.0F), List.of(spectator.getHealth(), invisible.getHealth()));
        assertNull(rex.getTarget());
    }

    @Test
    void tRexBitesADiplodocusOncePerDayAcrossASaveAndALoad() {
        ServerPlayer player = placed(-3, 0);
        TyrannosaurusEntity rex = spawn(ModItems.T_REX_SPAWN_EGG, 6, 64, 0);
        DiplodocusEntity diplodocus = spawn(ModItems.DIPLODOCUS_SPAWN_EGG, 0, 64, 0);
        // Waits at most 30 ticks for the first bite, which leaves 60 - 8 = 52, and records the
        // game time of that bite.
        for (int i = 0; i < 30 && diplodocus.getHealth() == 60.0F; i++) tick(1);
        long bitten = level.getGameTime();
        assertEquals(52.0F, diplodocus.getHealth());
        assertEquals(20.0F, player.getHealth(), "the diplodocus is hunted first");
        player.hurtServer(level, new DamageSource(null), 100);

        // The reloaded t-rex must keep its last bite time. For example, if the bite came at game
        // time 25, the diplodocus stays at 52 through 24024, then is bitten down to 44 within 30
        // more ticks.
        reload(rex);
        tick((int) (bitten + 23999 - level.getGameTime()));
        assertEquals(52.0F, diplodocus.getHealth());
        tick(30);
        assertEquals(44.0F, diplodocus.getHealth());
    }

    @Test
    void tRexGivesUpAnUnreachableDiplodocusAndPauses() {
        TyrannosaurusEntity rex = spawn(ModItems.T_REX_SPAWN_EGG, 0, 64, 0);
        // Makes a 2-high wall at z 2 and a 3-high stone block over z 6 to 8, with air between
        // them; the diplodocus is spawned on top of the block.
        for (BlockPos pos : BlockPos.betweenClosed(-5, 64, 2, 5, 66, 8)) level.setBlock(pos, pos.getZ() == 2 && pos.getY() < 66 || pos.getZ() > 5 ? BlockState.STONE : BlockState.AIR);
        DiplodocusEntity diplodocus = spawn(ModItems.DIPLODOCUS_SPAWN_EGG, 0, 67, 7);
        // Trace: the diplodocus is still the target after 200 ticks and is dropped on tick 201. It
        // is not picked through tick 300 and is picked again on tick 301, a 100-tick pause.
        tick(200);
        assertSame(diplodocus, rex.getTarget());
        tick(1);
        assertNull(rex.getTarget());
        tick(99);
        assertNull(rex.getTarget());
        tick(1);
        assertSame(diplodocus, rex.getTarget());
    }

    @Test
    void giraffeStateSurvivesASaveAndALoad() {
        ServerPlayer player = placed(0, 0);
        GiraffeEntity giraffe = spawn(ModItems.GIRAFFE_SPAWN_EGG, 2, 64, 0);
        // Trace: 1000 + 199 = 1199 ticks pass without hunger, and hunger comes on tick 1200, as
        // for a giraffe never saved. So the hunger timer carries over the reload, and the spook
        // must carry over too.
        tick(1000);
        player.doHurtTarget(level, giraffe);
        GiraffeEntity loaded = reload(giraffe);
        assertTrue(loaded.isSpooked());
        tick(199);
        assertFalse(loaded.isHungry());
        tick(1);
        assertTrue(reload(loaded).isHungry());
    }
}
