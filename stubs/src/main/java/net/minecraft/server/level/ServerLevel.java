// Stand-in for Minecraft's ServerLevel: the server's world, which also sends particles to clients.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer m_7654_() { return server; }

    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Returns count, where the game returns how many players received the particle.
        particles.add(new Played(ForgeRegistries.PARTICLE_TYPES.getKey(type.m_6012_()), x, y, z, 0, 0, count, m_46467_()));
        return count;
    }
}
