/*
 * Registers three creature entity types when the class loads, and on each player join places one
 * of each type near that player. The three key and type pairs are built the same way. The join
 * listener calls spawnBeside once per type, and spawnBeside adds nothing for a type that already
 * has a living member in the player's level. The types are static fields, so the first code that
 * reads them, such as the spawn eggs or the client renderers, triggers their registration.
 */
package dev.vadim.worldchat;

import dev.vadim.worldchat.entity.DiplodocusEntity;
import dev.vadim.worldchat.entity.GiraffeEntity;
import dev.vadim.worldchat.entity.TyrannosaurusEntity;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityType;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.PathfinderMob;

public final class ModEntities {
    public static final ResourceKey<EntityType<?>> GIRAFFE_KEY =
            ResourceKey.create(Registries.ENTITY_TYPE, WorldchatMod.id("giraffe"));

    /**
     * The builder gives the giraffe a width of 1.3, a height of 2.6 and an eye height of 2.3.
     * createMob binds the attribute factory so the default attributes are registered together with
     * the type.
     */
    public static final EntityType<GiraffeEntity> GIRAFFE = Registry.register(
            BuiltInRegistries.ENTITY_TYPE,
            GIRAFFE_KEY,
            FabricEntityType.Builder.createMob(
                            GiraffeEntity::new,
                            MobCategory.CREATURE,
                            builder -> builder.defaultAttributes(GiraffeEntity::createAttributes))
                    .sized(1.3F, 2.6F)
                    .eyeHeight(2.3F)
                    .clientTrackingRange(10)
                    .build(GIRAFFE_KEY));

    public static final ResourceKey<EntityType<?>> T_REX_KEY =
            ResourceKey.create(Registries.ENTITY_TYPE, WorldchatMod.id("t_rex"));

    /**
     * Same pattern with a width of 1.4, a height of 2.1 and an eye height of 1.8.
     */
    public static final EntityType<TyrannosaurusEntity> T_REX = Registry.register(
            BuiltInRegistries.ENTITY_TYPE,
            T_REX_KEY,
            FabricEntityType.Builder.createMob(
                            TyrannosaurusEntity::new,
                            MobCategory.CREATURE,
                            builder -> builder.defaultAttributes(TyrannosaurusEntity::createAttributes))
                    .sized(1.4F, 2.1F)
                    .eyeHeight(1.8F)
                    .clientTrackingRange(10)
                    .build(T_REX_KEY));

    public static final ResourceKey<EntityType<?>> DIPLODOCUS_KEY =
            ResourceKey.create(Registries.ENTITY_TYPE, WorldchatMod.id("diplodocus"));

    /**
     * Same pattern with a width of 1.3, a height of 2.2 and an eye height of 1.9.
     */
    public static final EntityType<DiplodocusEntity> DIPLODOCUS = Registry.register(
            BuiltInRegistries.ENTITY_TYPE,
            DIPLODOCUS_KEY,
            FabricEntityType.Builder.createMob(
                            DiplodocusEntity::new,
                            MobCategory.CREATURE,
                            builder -> builder.defaultAttributes(DiplodocusEntity::createAttributes))
                    .sized(1.3F, 2.2F)
                    .eyeHeight(1.9F)
                    .clientTrackingRange(10)
                    .build(DIPLODOCUS_KEY));

    private ModEntities() {}

    /**
     * Spawns each entity beside a joining player unless one of its type
     * is already alive in that level.
     */
    public static void register() {
        // Each type is checked on its own, so a join can add all three, some of them or none.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            ServerPlayer player = handler.getPlayer();
            // For a player at (100, 64, -20), the offsets place the giraffe at (102, 64, -18), the
            // T-rex at (104, 64, -22) and the diplodocus at (95, 64, -16).
            if (player.level() instanceof ServerLevel level) {
                spawnBeside(level, player, GIRAFFE, 2.0, 2.0);
                spawnBeside(level, player, T_REX, 4.0, -2.0);
                spawnBeside(level, player, DIPLODOCUS, -5.0, 4.0);
            }
        });
    }

    private static <T extends PathfinderMob> void spawnBeside(
            ServerLevel level,
            ServerPlayer player,
            EntityType<T> type,
            double offsetX,
            double offsetZ) {
        // Any living entity of this type in the level blocks the spawn, so repeated joins add no
        // second one while one lives.
        if (!level.getEntities(type, Entity::isAlive).isEmpty()) {
            return;
        }

        // create may return null, and then nothing is added.
        T entity = type.create(level, EntitySpawnReason.MOB_SUMMONED);
        if (entity == null) {
            return;
        }

        // The mob is marked persistent so it does not despawn when players move away.
        entity.setPersistenceRequired();
        // The mob stands at the player's height and faces the player's yaw, with the pitch set to
        // zero.
        entity.snapTo(player.getX() + offsetX, player.getY(), player.getZ() + offsetZ, player.getYRot(), 0.0F);
        level.addFreshEntity(entity);
    }
}
