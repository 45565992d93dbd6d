// Stand-in for Minecraft: a model part before baking.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public final class PartDefinition {
    private final List<float[]> cubes;
    private final PartPose pose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(List<float[]> cubes, PartPose pose) { this.cubes = cubes; this.pose = pose; }

    public PartDefinition addOrReplaceChild(String name, CubeListBuilder cubes, PartPose pose) {
        PartDefinition child = new PartDefinition(cubes.cubes, pose);
        children.put(name, child);
        return child;
    }

    ModelPart bake(int textureWidth, int textureHeight) {
        Map<String, ModelPart> baked = new LinkedHashMap<>();
        children.forEach((name, child) -> baked.put(name, child.bake(textureWidth, textureHeight)));
        // Only the texture offset is kept, as a fraction: 16, 8 on a 64 by 32 texture gives 0.25,
        // 0.25. Minecraft bakes each cube into textured faces.
        return new ModelPart(pose, cubes.stream().map(c -> new ModelPart.Cube(c[0] / textureWidth, c[1] / textureHeight, c[2], c[3], c[4], c[5], c[6], c[7])).toList(), baked);
    }
}
