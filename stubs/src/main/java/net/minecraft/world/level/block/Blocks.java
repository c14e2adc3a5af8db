// Stand-in for Minecraft's Blocks: air.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    /**
     * A plain Block here; the game's air is an AirBlock marked as air.
     */
    public static final Block f_50016_ = new Block(BlockBehaviour.Properties.m_284310_());

    private Blocks() {}
}
