// Stand-in for Fabric API: builds mob types with default attributes.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.function.UnaryOperator;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.MobCategory;

public final class FabricEntityType {
    public static final class Builder {
        public static <T extends PathfinderMob> EntityType.Builder<T> createMob(EntityType.EntityFactory<T> factory, MobCategory category, UnaryOperator<EntityType.Builder<T>> mob) {
            // The operator gets a plain builder, not Fabric's mob builder.
            return mob.apply(new EntityType.Builder<>(factory, category));
        }
    }
}
