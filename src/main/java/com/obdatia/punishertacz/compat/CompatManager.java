/*
 * Forwards each optional-mod state query to that mod's bridge class and holds no state of its own.
 * The answers are whatever each bridge last recorded; the Punchy query also triggers that bridge's
 * one-time lazy discovery.
 */
package com.obdatia.punishertacz.compat;

/** Single entry point for optional mod compatibility. */
public final class CompatManager {
    public static CompatState palladiumState() {
        return PalladiumCompatBridge.state();
    }

    public static CompatState taczState() {
        return TaczCompatBridge.state();
    }

    public static CompatState punchyState() {
        return PunchyCompatBridge.getState();
    }

    public static CompatState satsuState() {
        return SatsuCompatBridge.state();
    }

    private CompatManager() {
    }
}
