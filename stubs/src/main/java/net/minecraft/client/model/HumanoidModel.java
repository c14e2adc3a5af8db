// Stand-in for Minecraft's HumanoidModel: the model a worn armour piece is drawn with.
package net.minecraft.client.model;

import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> {
}
