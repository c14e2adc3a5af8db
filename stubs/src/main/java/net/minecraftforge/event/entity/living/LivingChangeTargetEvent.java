// Stand-in for Forge's LivingChangeTargetEvent: posted when a mob picks a new target.
package net.minecraftforge.event.entity.living;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class LivingChangeTargetEvent extends LivingEvent {
    @Nullable private final LivingEntity newTarget;

    public LivingChangeTargetEvent(LivingEntity entity, @Nullable LivingEntity target) {
        super(entity);
        this.newTarget = target;
    }

    @Nullable public LivingEntity getNewTarget() { return newTarget; }
}
