// Stand-in for Minecraft's ChatFormatting: text colours.
package net.minecraft;

public enum ChatFormatting {
    DARK_GREEN, DARK_RED, DARK_PURPLE, GOLD, GRAY, AQUA, RED, WHITE
}
