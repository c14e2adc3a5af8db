// Stand-in for Minecraft's Window: a framebuffer size and a GUI scale, with no real window behind them.
package com.mojang.blaze3d.platform;

public final class Window {
    private final int width = 1280;
    private final int height = 720;
    private final double guiScale = 2.0D;

    public int m_85442_() { return height; }
    public double m_85449_() { return guiScale; }
    public int m_85445_() { return (int) Math.ceil(width / guiScale); }
    public int m_85446_() { return (int) Math.ceil(height / guiScale); }
}
