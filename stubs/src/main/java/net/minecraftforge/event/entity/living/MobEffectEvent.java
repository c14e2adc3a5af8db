// Stand-in for Forge's MobEffectEvent: an effect ending by expiry or by removal.
package net.minecraftforge.event.entity.living;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.eventbus.api.Cancelable;

/**
 * Only Remove and Expired exist here; Forge also has Added and Applicable, posted when effects
 * apply.
 */
public abstract class MobEffectEvent extends LivingEvent {
    @Nullable private final MobEffectInstance instance;

    protected MobEffectEvent(LivingEntity entity, @Nullable MobEffectInstance instance) {
        super(entity);
        this.instance = instance;
    }

    @Nullable public MobEffectInstance getEffectInstance() { return instance; }

    @Cancelable
    public static class Remove extends MobEffectEvent {
        public Remove(LivingEntity entity, MobEffectInstance instance) { super(entity, instance); }
    }

    public static class Expired extends MobEffectEvent {
        public Expired(LivingEntity entity, MobEffectInstance instance) { super(entity, instance); }
    }
}
