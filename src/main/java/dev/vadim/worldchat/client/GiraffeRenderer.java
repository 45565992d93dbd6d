/*
 * Draws the giraffe with the model baked from GiraffeModel.LAYER and the same texture for every
 * state. The layer must already be registered when this constructor runs; WorldchatClient
 * registers it before it registers this renderer.
 */
package dev.vadim.worldchat.client;

import dev.vadim.worldchat.WorldchatMod;
import dev.vadim.worldchat.entity.GiraffeEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

public class GiraffeRenderer extends MobRenderer<GiraffeEntity, GiraffeRenderState, GiraffeModel> {
    private static final Identifier TEXTURE = WorldchatMod.id("textures/entity/giraffe.png");

    public GiraffeRenderer(EntityRendererProvider.Context context) {
        // The third argument is the shadow radius, 0.7.
        super(context, new GiraffeModel(context.bakeLayer(GiraffeModel.LAYER)), 0.7F);
    }

    @Override
    public GiraffeRenderState createRenderState() {
        return new GiraffeRenderState();
    }

    @Override
    public Identifier getTextureLocation(GiraffeRenderState state) {
        return TEXTURE;
    }
}
