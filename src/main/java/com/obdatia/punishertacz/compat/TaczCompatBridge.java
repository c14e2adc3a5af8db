/*
 * Turns on the TaCZ bullet-damage integration when the tacz mod is loaded. The handler class is
 * loaded by name, so it is never touched when TaCZ is absent. initialize is synchronized and
 * guarded by a flag, so registration happens at most once even when it is called repeatedly or
 * from several threads.
 */
package com.obdatia.punishertacz.compat;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModList;

public final class TaczCompatBridge {
    private static volatile CompatState state = CompatState.ABSENT;
    private static boolean initialized;

    /** Must be called after the mod list exists. */
    public static synchronized void initialize() {
        if (initialized) {
            return;
        }
        initialized = true;

        if (!ModList.get().isLoaded("tacz")) {
            state = CompatState.ABSENT;
            return;
        }
        try {
            // Passing true runs the handler's static initializer now, so link errors from a
            // mismatched TaCZ surface inside this try and not later on the event bus.
            Class<?> handler = Class.forName(
                "com.obdatia.punishertacz.event.BulletDamageHandler", true,
                TaczCompatBridge.class.getClassLoader());
            // Registering a Class object subscribes that class's static event handler methods.
            MinecraftForge.EVENT_BUS.register(handler);
            state = CompatState.COMPATIBLE;
        } catch (ReflectiveOperationException | LinkageError exception) {
            state = CompatState.INCOMPATIBLE;
            System.err.println("[Punishment Gear] TaCZ detected but ballistic compatibility is unavailable. Core remains enabled.");
        }
    }

    public static CompatState state() {
        return state;
    }

    private TaczCompatBridge() {
    }
}
