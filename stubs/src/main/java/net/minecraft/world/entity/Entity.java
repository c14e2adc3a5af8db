// Stand-in for Minecraft's Entity: id, level, position, random source and Forge's persistent data.
package net.minecraft.world.entity;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private int id = NEXT_ID.getAndIncrement();
    private Level level;
    private double x;
    private double y;
    private double z;
    private final RandomSource random = RandomSource.m_216327_();
    private final CompoundTag persistentData = new CompoundTag();

    protected Entity(Level level) {
        this.level = level;
    }

    /** The entity type id, as "minecraft:player". */
    public abstract String m_20078_();

    public int m_19879_() { return id; }
    public void m_20234_(int newId) { this.id = newId; }
    public Level m_9236_() { return level; }
    public void m_284127_(Level newLevel) { this.level = newLevel; }
    public MinecraftServer m_20194_() { return level instanceof ServerLevel server ? server.m_7654_() : null; }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }

    /**
     * Stores only the coordinates; the game also moves the bounding box and cached block position.
     */
    public void m_6034_(double newX, double newY, double newZ) {
        this.x = newX;
        this.y = newY;
        this.z = newZ;
    }

    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }
    /** Entities here face south, yaw 0. */
    public float m_146908_() { return 0.0F; }
    public RandomSource m_217043_() { return random; }
    public CompoundTag getPersistentData() { return persistentData; }

    /** One game tick. */
    public void m_8119_() {
    }
}
