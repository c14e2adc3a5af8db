// Stand-in for Minecraft's Window: a framebuffer size and a GUI scale, with no real window behind them.
package com.mojang.blaze3d.platform;

public final class Window {
    private int width = 1280;
    private int height = 720;
    private double guiScale = 2.0D;

    public int m_85441_() { return width; }
    public int m_85442_() { return height; }
    public double m_85449_() { return guiScale; }
    public int m_85445_() { return (int) Math.ceil(width / guiScale); }
    public int m_85446_() { return (int) Math.ceil(height / guiScale); }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setGuiScale(double scale) { this.guiScale = scale; }
}
