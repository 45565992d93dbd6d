/*
 * Per-frame giraffe render data; it adds nothing to the living-entity state.
 */
package dev.vadim.worldchat.client;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class GiraffeRenderState extends LivingEntityRenderState {
}
