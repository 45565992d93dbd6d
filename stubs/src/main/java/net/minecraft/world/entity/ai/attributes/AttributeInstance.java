// Stand-in for Minecraft: one attribute of one entity (the stand-in has no modifiers).
package net.minecraft.world.entity.ai.attributes;

public final class AttributeInstance {
    private double baseValue;

    AttributeInstance(double baseValue) { this.baseValue = baseValue; }

    public double getValue() { return baseValue; }

    public void setBaseValue(double baseValue) { this.baseValue = baseValue; }
}
