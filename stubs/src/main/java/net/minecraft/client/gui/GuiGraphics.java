// Stand-in for Minecraft's GuiGraphics: paints fills, outlines, text and a blank square per item onto an image, and records the text and items drawn.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private static final java.awt.Font TEXT_FONT = new java.awt.Font("DejaVu Sans Mono", java.awt.Font.PLAIN, 10);

    /** A string drawn at x, y (its top left) in a colour. */
    public record Text(String text, int x, int y, int color) {}

    public final List<Text> texts = new ArrayList<>();
    public final List<ItemStack> items = new ArrayList<>();
    private final BufferedImage image;
    private final Graphics2D g;

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        g = image.createGraphics();
        g.setFont(TEXT_FONT);
    }

    public void save(Path file) throws IOException {
        ImageIO.write(image, "png", file.toFile());
    }

    /** Fills between the two corners, blending by the colour's alpha. */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        paint(color).fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void m_280637_(int x, int y, int width, int height, int color) {
        m_280509_(x, y, x + width, y + 1, color);
        m_280509_(x, y + height - 1, x + width, y + height, color);
        m_280509_(x, y + 1, x + 1, y + height - 1, color);
        m_280509_(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    /** Draws the text with its top left at x, y and returns the x where it ends. An alpha of 0 counts as opaque. */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        texts.add(new Text(text, x, y, color));
        if (color >>> 24 == 0) color |= 0xFF000000;
        if (shadow) glyphs(text, x + 1, y + 1, (color & 0xFCFCFC) >> 2 | color & 0xFF000000);
        glyphs(text, x, y, color);
        return x + font.m_92895_(text) + (shadow ? 1 : 0);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    /** Paints a blank light grey 16x16 square where the item would be. */
    public void m_280203_(ItemStack stack, int x, int y) {
        if (stack.m_41619_()) return;
        items.add(stack);
        m_280509_(x, y, x + 16, y + 16, 0xFFC6C6C6);
    }

    private void glyphs(String text, int x, int y, int color) {
        Graphics2D p = paint(color);
        for (int i = 0; i < text.length(); i++) {
            p.drawString(String.valueOf(text.charAt(i)), x + i * Font.CHAR_WIDTH, y + 7);
        }
    }

    /** Sets the colour and clips to the scissor box, which is kept in framebuffer pixels from the bottom left. */
    private Graphics2D paint(int color) {
        g.setColor(new Color(color, true));
        int[] box = RenderSystem.scissorBox();
        if (box == null) {
            g.setClip(null);
        } else {
            Window window = Minecraft.m_91087_().m_91268_();
            double scale = window.m_85449_();
            g.setClip(new Rectangle2D.Double(box[0] / scale, (window.m_85442_() - box[1] - box[3]) / scale, box[2] / scale, box[3] / scale));
        }
        return g;
    }
}
