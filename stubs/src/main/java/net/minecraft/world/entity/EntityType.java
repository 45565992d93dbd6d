// Stand-in for Minecraft: an entity type with its size, default attributes and factory.
package net.minecraft.world.entity;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = new Builder<Player>(null, MobCategory.MISC).sized(0.6F, 1.8F).eyeHeight(1.62F)
            .defaultAttributes(Player::createAttributes).build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace("player")));

    private final EntityFactory<T> factory;
    private final MobCategory category;
    final float width, height, eyeHeight;
    final AttributeSupplier attributes;
    private final ResourceKey<EntityType<?>> key;

    private EntityType(Builder<T> builder, ResourceKey<EntityType<?>> key) {
        factory = builder.factory;
        category = builder.category;
        width = builder.width;
        height = builder.height;
        eyeHeight = builder.eyeHeight;
        // Default attributes are built once here and kept on the type, while Minecraft looks them
        // up per entity type in a separate registry.
        attributes = builder.attributes.get().build();
        this.key = key;
    }

    public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }

    /** A new entity with this type's default attributes, or null for a type that the host places itself. */
    public T create(Level level, EntitySpawnReason reason) { return factory == null ? null : factory.create(this, level); }

    public MobCategory getCategory() { return category; }

    public float getWidth() { return width; }

    public float getHeight() { return height; }

    @Override
    public String toString() { return key.location().toString(); }

    public static final class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width, height, eyeHeight;
        private Supplier<AttributeSupplier.Builder> attributes = AttributeSupplier.Builder::new;

        public Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }

        public Builder<T> sized(float width, float height) { this.width = width; this.height = height; return this; }

        public Builder<T> eyeHeight(float eyeHeight) { this.eyeHeight = eyeHeight; return this; }

        /** The stand-in has no client to track entities for, so the range changes nothing. */
        public Builder<T> clientTrackingRange(int chunks) { return this; }

        public Builder<T> defaultAttributes(Supplier<AttributeSupplier.Builder> attributes) { this.attributes = attributes; return this; }

        public EntityType<T> build(ResourceKey<EntityType<?>> key) { return new EntityType<>(this, key); }
    }
}
