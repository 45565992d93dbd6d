// Stand-in for Minecraft: an egg that spawns its entity type where it is used.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;

public class SpawnEggItem extends Item {
    private final EntityType<?> type;

    public SpawnEggItem(Properties properties) {
        super(properties);
        type = properties.spawnEgg;
    }

    public EntityType<?> getType() { return type; }

    /** Used on the top of a block: the new entity stands on it. */
    public Entity useOn(ServerLevel level, BlockPos clicked) {
        Entity entity = type.create(level, EntitySpawnReason.SPAWN_ITEM_USE);
        if (entity != null) {
            entity.snapTo(clicked.getX() + 0.5, clicked.getY() + 1, clicked.getZ() + 0.5, 0.0F, 0.0F);
            level.addFreshEntity(entity);
        }
        return entity;
    }
}
