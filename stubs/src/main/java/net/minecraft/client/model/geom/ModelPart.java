// Stand-in for Minecraft: a baked model part: its pose, its cubes (UVs as texture fractions) and its named children.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;

public record ModelPart(PartPose pose, List<Cube> cubes, Map<String, ModelPart> children) {
    public record Cube(float u, float v, float x, float y, float z, float width, float height, float depth) {}
}
