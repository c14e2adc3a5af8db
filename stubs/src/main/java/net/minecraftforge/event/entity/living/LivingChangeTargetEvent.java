// Stand-in for Forge's LivingChangeTargetEvent: posted when a mob picks a new target.
package net.minecraftforge.event.entity.living;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class LivingChangeTargetEvent extends LivingEvent {
    @Nullable private final LivingEntity originalTarget;
    @Nullable private LivingEntity newTarget;

    public LivingChangeTargetEvent(LivingEntity entity, @Nullable LivingEntity target) {
        super(entity);
        this.originalTarget = target;
        this.newTarget = target;
    }

    @Nullable public LivingEntity getOriginalTarget() { return originalTarget; }
    @Nullable public LivingEntity getNewTarget() { return newTarget; }
    public void setNewTarget(@Nullable LivingEntity target) { this.newTarget = target; }
}
