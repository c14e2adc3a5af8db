// Stand-in for TaCZ's EntityHurtByGunEvent: posted on the game bus when a bullet hits, before its damage lands.
package com.tacz.guns.api.event.common;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.LogicalSide;

public class EntityHurtByGunEvent extends Event {
    @Nullable private final Entity hurtEntity;
    private float baseAmount;
    private final LogicalSide side;

    /**
     * The attacker and gun id are accepted but dropped here, while TaCZ's event keeps them and has
     * getters for them.
     */
    protected EntityHurtByGunEvent(@Nullable Entity hurtEntity, @Nullable LivingEntity attacker, ResourceLocation gunId, float baseAmount, LogicalSide side) {
        this.hurtEntity = hurtEntity;
        this.baseAmount = baseAmount;
        this.side = side;
    }

    @Nullable public Entity getHurtEntity() { return hurtEntity; }
    public float getBaseAmount() { return baseAmount; }
    public void setBaseAmount(float amount) { this.baseAmount = amount; }
    public LogicalSide getLogicalSide() { return side; }

    @Cancelable
    public static class Pre extends EntityHurtByGunEvent {
        public Pre(@Nullable Entity hurtEntity, @Nullable LivingEntity attacker, ResourceLocation gunId, float baseAmount, LogicalSide side) {
            super(hurtEntity, attacker, gunId, baseAmount, side);
        }
    }
}
