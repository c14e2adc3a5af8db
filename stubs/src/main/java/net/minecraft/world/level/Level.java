// Stand-in for Minecraft's Level: game time, blocks by position, entities by id, and a log of the sounds and particles asked for.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level {
    /** A sound or particle burst this level was asked to play, with the game time it came at. */
    public record Played(ResourceLocation id, double x, double y, double z, float volume, float pitch, int count, long time) {}

    public final boolean f_46443_;
    public final List<Played> sounds = new ArrayList<>();
    public final List<Played> particles = new ArrayList<>();
    private long gameTime;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public boolean m_5776_() { return f_46443_; }
    public long m_46467_() { return gameTime; }
    public void m_46468_(long time) { gameTime = time; }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    /**
     * Stores the state and returns true every time, ignoring the flags; Minecraft returns false
     * outside the build height or when the state is unchanged.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        return true;
    }

    public boolean m_7967_(Entity entity) {
        entity.m_284127_(this);
        entities.put(entity.m_19879_(), entity);
        return true;
    }

    @Nullable public Entity m_6815_(int id) { return entities.get(id); }
    public Collection<Entity> entities() { return new ArrayList<>(entities.values()); }

    public void m_5594_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Played(sound.m_11660_(), x, y, z, volume, pitch, 1, gameTime));
    }
}
