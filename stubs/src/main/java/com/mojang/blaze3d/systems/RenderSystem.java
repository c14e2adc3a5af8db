// Stand-in for Minecraft's RenderSystem: keeps the scissor box and the model-view stack, and draws nothing.
package com.mojang.blaze3d.systems;

import javax.annotation.Nullable;

import com.mojang.blaze3d.vertex.PoseStack;

public final class RenderSystem {
    private static final PoseStack MODEL_VIEW_STACK = new PoseStack();
    @Nullable private static int[] scissor;

    private RenderSystem() {}

    /** The box is in framebuffer pixels, from the bottom left. */
    public static void enableScissor(int x, int y, int width, int height) { scissor = new int[] {x, y, width, height}; }
    public static void disableScissor() { scissor = null; }
    @Nullable public static int[] scissorBox() { return scissor == null ? null : scissor.clone(); }

    public static void enableBlend() {}
    public static void enableDepthTest() {}
    public static void setShaderColor(float r, float g, float b, float a) {}

    public static PoseStack getModelViewStack() { return MODEL_VIEW_STACK; }

    public static void applyModelViewMatrix() {}
}
