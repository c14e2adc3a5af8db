// Stand-in for Minecraft's ItemRenderer: hands each stack to its item's custom renderer.
package net.minecraft.client.renderer.entity;

import javax.annotation.Nullable;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class ItemRenderer {
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose,
                          MultiBufferSource buffers, @Nullable Level level, int seed) {
        if (stack.m_41619_()) return;
        // Each non-empty stack goes to its custom renderer; Minecraft's does so only for built-in
        // models.
        IClientItemExtensions.of(stack).getCustomRenderer().renderByItem(stack, context, pose, buffers, light, overlay);
    }
}
