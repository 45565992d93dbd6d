/*
 * Client entry point that registers a model layer and a renderer for each of the three entity
 * types, then starts the rejoin handling. Each layer is registered before its renderer because the
 * renderer's constructor bakes that layer.
 */
package dev.vadim.worldchat.client;

import dev.vadim.worldchat.ModEntities;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;

public class WorldchatClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ModelLayerRegistry.registerModelLayer(GiraffeModel.LAYER, GiraffeModel::createBodyLayer);
        EntityRendererRegistry.register(ModEntities.GIRAFFE, GiraffeRenderer::new);
        ModelLayerRegistry.registerModelLayer(TyrannosaurusModel.LAYER, TyrannosaurusModel::createBodyLayer);
        EntityRendererRegistry.register(ModEntities.T_REX, TyrannosaurusRenderer::new);
        ModelLayerRegistry.registerModelLayer(DiplodocusModel.LAYER, DiplodocusModel::createBodyLayer);
        EntityRendererRegistry.register(ModEntities.DIPLODOCUS, DiplodocusRenderer::new);
        Rejoin.register();
    }
}
