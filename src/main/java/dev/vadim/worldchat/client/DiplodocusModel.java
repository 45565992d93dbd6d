/*
 * Builds the diplodocus mesh once as a layer definition on a 64 by 64 texture, with body, legs,
 * neck and tail under the root. The baked ModelPart tree goes to the constructor, and LAYER pairs
 * the mod's diplodocus id with the layer name main.
 */
package dev.vadim.worldchat.client;

import dev.vadim.worldchat.WorldchatMod;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * A plain blocky diplodocus: a heavy body on four legs, a long neck with a small head, and a long tail. Sizes are in pixels at scale 1, with the ground at y 24.
 */
public class DiplodocusModel extends EntityModel<DiplodocusRenderState> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(WorldchatMod.id("diplodocus"), "main");

    public DiplodocusModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        // Around offset y 6 the body spans y 0 to 12. Its box UV strip is 2 x (20 + 12) wide and
        // 20 + 12 tall, so it fills the top 64 x 32 of the texture.
        root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0)
                .addBox(-6.0F, -6.0F, -10.0F, 12.0F, 12.0F, 20.0F), PartPose.offset(0.0F, 6.0F, 0.0F));
        // Y grows downward, so legs hung from the body's underside at y 12 end on the ground at
        // 24. One texOffs covers all four boxes, so every leg shows the same 16 x 16 patch.
        root.addOrReplaceChild("legs", CubeListBuilder.create().texOffs(0, 32)
                .addBox(-6.0F, 0.0F, -9.0F, 4.0F, 12.0F, 4.0F)
                .addBox(2.0F, 0.0F, -9.0F, 4.0F, 12.0F, 4.0F)
                .addBox(-6.0F, 0.0F, 5.0F, 4.0F, 12.0F, 4.0F)
                .addBox(2.0F, 0.0F, 5.0F, 4.0F, 12.0F, 4.0F), PartPose.offset(0.0F, 12.0F, 0.0F));
        root.addOrReplaceChild("neck", CubeListBuilder.create().texOffs(16, 32)
                .addBox(-2.0F, -12.0F, -14.0F, 4.0F, 4.0F, 14.0F)
                .texOffs(16, 50).addBox(-3.0F, -14.0F, -20.0F, 6.0F, 5.0F, 6.0F), PartPose.offset(0.0F, 2.0F, -10.0F));
        root.addOrReplaceChild("tail", CubeListBuilder.create().texOffs(0, 50)
                .addBox(-2.0F, -2.0F, 0.0F, 4.0F, 4.0F, 10.0F), PartPose.offset(0.0F, 2.0F, 10.0F));
        return LayerDefinition.create(mesh, 64, 64);
    }
}
