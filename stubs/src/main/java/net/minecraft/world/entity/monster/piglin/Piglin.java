// Stand-in for Minecraft's Piglin.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.level.Level;

public class Piglin extends AbstractPiglin {
    public Piglin(Level level) {
        super(level);
    }

    @Override public String m_20078_() { return "minecraft:piglin"; }
}
