/*
 * Marks the Satsu Iron Man addon as usable only when that mod is loaded and Palladium has already
 * been found compatible. Because of this, PalladiumCompatBridge.initialize must run before this
 * initialize; otherwise Palladium still reads ABSENT and Satsu is recorded as INCOMPATIBLE.
 */
package com.obdatia.punishertacz.compat;

import net.minecraftforge.fml.ModList;

public final class SatsuCompatBridge {
    private static CompatState state = CompatState.ABSENT;

    public static void initialize() {
        if (!ModList.get().isLoaded("satsu_iron_man_addon")) {
            state = CompatState.ABSENT;
            return;
        }
        // Satsu integration requires a compatible Palladium.
        if (PalladiumCompatBridge.state() != CompatState.COMPATIBLE) {
            state = CompatState.INCOMPATIBLE;
            return;
        }

        state = CompatState.COMPATIBLE;
    }

    public static CompatState state() {
        return state;
    }

    private SatsuCompatBridge() {
    }
}
