/*
 * Registers a single last_stand sound event under punishment_gear.
 */
package com.obdatia.punishertacz.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModSounds {
    private ModSounds() {}

    public static final DeferredRegister<SoundEvent> SOUNDS =
        DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "punishment_gear");

    /**
     * The event's location repeats the registry name, so the sound definition in the resources
     * must be keyed punishment_gear:last_stand for the sound to resolve.
     */
    public static final RegistryObject<SoundEvent> LAST_STAND =
        SOUNDS.register("last_stand", () -> SoundEvent.m_262824_(
            new ResourceLocation("punishment_gear", "last_stand")));
}
