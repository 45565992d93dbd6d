// Stand-in for Minecraft: the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final Identifier CAMEL_EAT = Identifier.withDefaultNamespace("entity.camel.eat");
    public static final Identifier RAVAGER_ATTACK = Identifier.withDefaultNamespace("entity.ravager.attack");
}
