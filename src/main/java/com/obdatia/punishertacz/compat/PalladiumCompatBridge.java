/*
 * Detects Palladium and records whether its integration can be used. It first checks the Forge mod
 * list and then probes for one Palladium class. Callers must run initialize once after the mod
 * list exists, because state stays ABSENT until then.
 */
package com.obdatia.punishertacz.compat;

import net.minecraftforge.fml.ModList;

public final class PalladiumCompatBridge {
    private static CompatState state = CompatState.ABSENT;

    /** Must be called only after the mod list exists. */
    public static void initialize() {
        if (!ModList.get().isLoaded("palladium")) {
            state = CompatState.ABSENT;
            return;
        }

        try {
            // Passing false for initialize only checks that the class can be found and linked,
            // without running Palladium's static initializers; a missing class or a linkage
            // failure both become INCOMPATIBLE.
            Class.forName("net.threetag.palladium.entity.SuitStand", false, PalladiumCompatBridge.class.getClassLoader());
            state = CompatState.COMPATIBLE;
        } catch (ClassNotFoundException | LinkageError exception) {
            state = CompatState.INCOMPATIBLE;
            System.err.println("[Punishment Gear] Palladium detected but optional integration is unavailable. Core remains enabled.");
        }
    }

    public static CompatState state() {
        return state;
    }

    private PalladiumCompatBridge() {
    }
}
