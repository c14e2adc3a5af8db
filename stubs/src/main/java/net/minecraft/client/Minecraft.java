// Stand-in for Minecraft's Minecraft: the client singleton holding the player, the level, the open screen and the window.
package net.minecraft.client;

import javax.annotation.Nullable;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.ItemRenderer;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    @Nullable public LocalPlayer f_91074_;
    @Nullable public ClientLevel f_91073_;
    @Nullable public Screen f_91080_;
    public final Font f_91062_ = new Font();
    private final Window window = new Window();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final ItemRenderer itemRenderer = new ItemRenderer();

    private Minecraft() {}

    public static Minecraft m_91087_() { return INSTANCE; }

    public Window m_91268_() { return window; }
    public RenderBuffers m_91269_() { return renderBuffers; }
    public ItemRenderer m_91291_() { return itemRenderer; }

    /** Closes the open screen, then opens the given one (if any) at the window's GUI size. */
    public void m_91152_(@Nullable Screen screen) {
        if (f_91080_ != null) f_91080_.m_7861_();
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }
}
