/*
 * Builds the giraffe mesh once as a layer definition on a 64 by 64 texture, with body, legs, neck
 * and tail under the root. The baked ModelPart tree goes to the constructor, and LAYER pairs the
 * mod's giraffe id with the layer name main.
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
 * A plain blocky giraffe: body, four long legs, a tall neck with the head on top, and a thin tail. Sizes are in pixels at scale 1, with the ground at y 24.
 */
public class GiraffeModel extends EntityModel<GiraffeRenderState> {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(WorldchatMod.id("giraffe"), "main");

    public GiraffeModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0)
                .addBox(-5.0F, -4.0F, -10.0F, 10.0F, 8.0F, 20.0F), PartPose.offset(0.0F, 4.0F, 0.0F));
        // Y grows downward and the body fills y 0 to 8, so legs that start at y 8 and are 16 tall
        // end on the ground at 24. One texOffs gives all four legs the same patch.
        root.addOrReplaceChild("legs", CubeListBuilder.create().texOffs(0, 28)
                .addBox(-5.0F, 0.0F, -9.0F, 3.0F, 16.0F, 3.0F)
                .addBox(2.0F, 0.0F, -9.0F, 3.0F, 16.0F, 3.0F)
                .addBox(-5.0F, 0.0F, 6.0F, 3.0F, 16.0F, 3.0F)
                .addBox(2.0F, 0.0F, 6.0F, 3.0F, 16.0F, 3.0F), PartPose.offset(0.0F, 8.0F, 0.0F));
        // The neck rises 16 from the body's top at y 0, and the head box rests on it, running from
        // y -16 up to -21.
        root.addOrReplaceChild("neck", CubeListBuilder.create().texOffs(40, 28)
                .addBox(-2.0F, -16.0F, -2.0F, 4.0F, 16.0F, 4.0F)
                .texOffs(12, 48).addBox(-3.0F, -21.0F, -6.0F, 6.0F, 5.0F, 9.0F), PartPose.offset(0.0F, 0.0F, -8.0F));
        root.addOrReplaceChild("tail", CubeListBuilder.create().texOffs(56, 28)
                .addBox(-1.0F, 0.0F, 0.0F, 2.0F, 10.0F, 1.0F), PartPose.offset(0.0F, 1.0F, 10.0F));
        return LayerDefinition.create(mesh, 64, 64);
    }
}
