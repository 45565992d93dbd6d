/*
 * Draws the diplodocus with the model baked from DiplodocusModel.LAYER and the same texture for
 * every state. The layer must already be registered when this constructor runs; WorldchatClient
 * registers it before it registers this renderer.
 */
package dev.vadim.worldchat.client;

import dev.vadim.worldchat.WorldchatMod;
import dev.vadim.worldchat.entity.DiplodocusEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

public class DiplodocusRenderer
        extends MobRenderer<DiplodocusEntity, DiplodocusRenderState, DiplodocusModel> {
    private static final Identifier TEXTURE = WorldchatMod.id("textures/entity/diplodocus.png");

    public DiplodocusRenderer(EntityRendererProvider.Context context) {
        // The third argument is the shadow radius, 0.9.
        super(context, new DiplodocusModel(context.bakeLayer(DiplodocusModel.LAYER)), 0.9F);
    }

    @Override
    public DiplodocusRenderState createRenderState() {
        return new DiplodocusRenderState();
    }

    @Override
    public Identifier getTextureLocation(DiplodocusRenderState state) {
        return TEXTURE;
    }
}
