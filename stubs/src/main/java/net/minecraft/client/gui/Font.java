// Stand-in for Minecraft's Font: every character is 6 pixels wide, lines are 9 high.
package net.minecraft.client.gui;

public class Font {
    public static final int CHAR_WIDTH = 6;
    public final int f_92710_ = 9;

    public int m_92895_(String text) { return text.length() * CHAR_WIDTH; }
}
