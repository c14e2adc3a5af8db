package com.obdatia.punishertacz.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Marker effect of a Last Stand. It does nothing while it runs; LastStandHandler gives hunger when it
 * expires or is removed.
 */
public class LastStandEffect extends MobEffect {

    public LastStandEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x8B1A1A);
    }
}
