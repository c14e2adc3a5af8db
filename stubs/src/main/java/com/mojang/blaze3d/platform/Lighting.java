// Stand-in for Minecraft's Lighting: the GUI item light setups, which only a real renderer uses.
package com.mojang.blaze3d.platform;

public final class Lighting {
    private Lighting() {}

    public static void m_84930_() {}
    public static void m_84931_() {}
}
