// Stand-in for Minecraft: builds an entity renderer; its context bakes registered model layers.
package net.minecraft.client.renderer.entity;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.PathfinderMob;

public interface EntityRendererProvider<T extends PathfinderMob> {
    MobRenderer<T, ?, ?> create(Context context);

    final class Context {
        private final Map<ModelLayerLocation, Supplier<LayerDefinition>> layers;

        public Context(Map<ModelLayerLocation, Supplier<LayerDefinition>> layers) { this.layers = layers; }

        public ModelPart bakeLayer(ModelLayerLocation layer) {
            Supplier<LayerDefinition> definition = layers.get(layer);
            if (definition == null) throw new IllegalArgumentException("No model for layer " + layer);
            // The supplier runs on every bake here, whereas Minecraft builds its layer definitions
            // once per resource reload.
            return definition.get().bakeRoot();
        }
    }
}
