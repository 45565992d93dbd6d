// Stand-in for Minecraft: what a renderer reads of a living entity each frame; the stand-in draws nothing, so it holds nothing.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState {
}
