// Stand-in for Minecraft's ArmorStand: a living entity wearing equipment.
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ArmorStand extends LivingEntity {
    public ArmorStand(Level level, double x, double y, double z) {
        super(level);
        m_6034_(x, y, z);
    }

    @Override public String m_20078_() { return "minecraft:armor_stand"; }
}
