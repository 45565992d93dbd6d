/*
 * Draws the T-rex with the model baked from TyrannosaurusModel.LAYER and the same texture for
 * every state. The layer must already be registered when this constructor runs; WorldchatClient
 * registers it before it registers this renderer.
 */
package dev.vadim.worldchat.client;

import dev.vadim.worldchat.WorldchatMod;
import dev.vadim.worldchat.entity.TyrannosaurusEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

public class TyrannosaurusRenderer
        extends MobRenderer<TyrannosaurusEntity, TyrannosaurusRenderState, TyrannosaurusModel> {
    private static final Identifier TEXTURE = WorldchatMod.id("textures/entity/t_rex.png");

    public TyrannosaurusRenderer(EntityRendererProvider.Context context) {
        // The third argument is the shadow radius, 0.8.
        super(context, new TyrannosaurusModel(context.bakeLayer(TyrannosaurusModel.LAYER)), 0.8F);
    }

    @Override
    public TyrannosaurusRenderState createRenderState() {
        return new TyrannosaurusRenderState();
    }

    @Override
    public Identifier getTextureLocation(TyrannosaurusRenderState state) {
        return TEXTURE;
    }
}
