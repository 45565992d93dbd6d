// Stand-in for Minecraft: the part tree of a model before baking.
package net.minecraft.client.model.geom.builders;

import java.util.List;

import net.minecraft.client.model.geom.PartPose;

public final class MeshDefinition {
    private final PartDefinition root = new PartDefinition(List.of(), PartPose.offset(0, 0, 0));

    public PartDefinition getRoot() { return root; }
}
