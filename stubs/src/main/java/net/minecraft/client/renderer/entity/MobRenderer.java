// Stand-in for Minecraft: renders a mob with its model and texture.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.PathfinderMob;

public abstract class MobRenderer<T extends PathfinderMob, S extends LivingEntityRenderState, M extends EntityModel<? super S>> {
    private final M model;

    /** The stand-in casts no shadows, so the radius is not kept. */
    protected MobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) { this.model = model; }

    public M getModel() { return model; }

    public abstract S createRenderState();

    public abstract Identifier getTextureLocation(S state);

    /** The texture bound for a fresh render state. */
    public Identifier texture() { return getTextureLocation(createRenderState()); }
}
