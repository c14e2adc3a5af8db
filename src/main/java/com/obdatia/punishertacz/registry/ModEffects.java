/*
 * Holds the deferred mob-effect register for punishment_gear with a single last_stand entry, whose
 * LastStandEffect instance is created through its no-argument constructor when Forge runs
 * registration.
 */
package com.obdatia.punishertacz.registry;

import com.obdatia.punishertacz.effect.LastStandEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEffects {
    private ModEffects() {}

    public static final DeferredRegister<MobEffect> EFFECTS =
        DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "punishment_gear");

    public static final RegistryObject<MobEffect> LAST_STAND =
        EFFECTS.register("last_stand", LastStandEffect::new);
}
