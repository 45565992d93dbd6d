// Stand-in for Minecraft: attribute ids.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.Identifier;

/**
 * Plain ids here; Minecraft's fields are Holder<Attribute>, and there are many more.
 */
public final class Attributes {
    public static final Identifier MAX_HEALTH = Identifier.withDefaultNamespace("max_health");
    public static final Identifier MOVEMENT_SPEED = Identifier.withDefaultNamespace("movement_speed");
    public static final Identifier FOLLOW_RANGE = Identifier.withDefaultNamespace("follow_range");
    public static final Identifier STEP_HEIGHT = Identifier.withDefaultNamespace("step_height");
    public static final Identifier SCALE = Identifier.withDefaultNamespace("scale");
    public static final Identifier ATTACK_DAMAGE = Identifier.withDefaultNamespace("attack_damage");
    public static final Identifier ATTACK_KNOCKBACK = Identifier.withDefaultNamespace("attack_knockback");
}
