// Stand-in for Minecraft: the server's level, which advances game time and ticks its entities.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public void sendParticles(BlockParticleOption particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // A line of text is recorded instead of sending particles to nearby players, whom
        // Minecraft counts and returns.
        effects.add(count + " particles " + particle.type() + " of " + particle.state().name() + " at " + BlockPos.containing(x, y, z));
    }

    public void tick() {
        gameTime++;
        for (Entity entity : List.copyOf(entities)) {
            if (entity.isAlive()) entity.tick();
        }
    }

    public List<Entity> getAllEntities() { return List.copyOf(entities); }
}
