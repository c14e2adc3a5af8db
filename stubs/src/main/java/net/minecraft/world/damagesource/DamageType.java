// Stand-in for Minecraft's DamageType: a damage type known by its id.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceLocation;

public record DamageType(ResourceLocation id) {
}
