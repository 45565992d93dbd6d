// Stand-in for Minecraft: one behaviour of a mob, run by its goal selector.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    private EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    public enum Flag { MOVE, LOOK }

    public abstract boolean canUse();

    public boolean canContinueToUse() { return canUse(); }

    public boolean requiresUpdateEveryTick() { return false; }

    public void start() {}

    public void stop() {}

    public void tick() {}

    public EnumSet<Flag> getFlags() { return flags; }

    public void setFlags(EnumSet<Flag> flags) { this.flags = EnumSet.copyOf(flags); }
}
