// Stand-in for Minecraft's RenderSystem: keeps the render state (scissor box, blend, depth test, shader colour, model-view) and draws nothing.
package com.mojang.blaze3d.systems;

import javax.annotation.Nullable;

import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.PoseStack;

public final class RenderSystem {
    private static final PoseStack MODEL_VIEW_STACK = new PoseStack();
    private static final Matrix4f MODEL_VIEW = new Matrix4f();
    private static final float[] SHADER_COLOR = {1, 1, 1, 1};
    @Nullable private static int[] scissor;
    private static boolean blend;
    private static boolean depthTest;

    private RenderSystem() {}

    /** The box is in framebuffer pixels, from the bottom left. */
    public static void enableScissor(int x, int y, int width, int height) { scissor = new int[] {x, y, width, height}; }
    public static void disableScissor() { scissor = null; }
    @Nullable public static int[] scissorBox() { return scissor == null ? null : scissor.clone(); }

    public static void enableBlend() { blend = true; }
    public static boolean blend() { return blend; }
    public static void enableDepthTest() { depthTest = true; }
    public static boolean depthTest() { return depthTest; }

    public static void setShaderColor(float r, float g, float b, float a) {
        SHADER_COLOR[0] = r;
        SHADER_COLOR[1] = g;
        SHADER_COLOR[2] = b;
        SHADER_COLOR[3] = a;
    }

    public static float[] getShaderColor() { return SHADER_COLOR.clone(); }

    public static PoseStack getModelViewStack() { return MODEL_VIEW_STACK; }

    /** Takes the top of the model-view stack as the matrix things are drawn with. */
    public static void applyModelViewMatrix() { MODEL_VIEW.set(MODEL_VIEW_STACK.m_85850_().m_252922_()); }

    public static Matrix4f getModelViewMatrix() { return new Matrix4f(MODEL_VIEW); }
}
