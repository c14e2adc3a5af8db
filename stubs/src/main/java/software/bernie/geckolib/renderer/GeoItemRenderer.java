// Stand-in for GeckoLib's GeoItemRenderer: an item renderer that loads its model's geometry and remembers the stack it last drew.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

/**
 * Records the last stack passed to renderByItem and loads its geometry but draws nothing, unlike
 * GeckoLib's GeoItemRenderer, which renders the item's model.
 */
public class GeoItemRenderer<T extends Item & GeoAnimatable> extends BlockEntityWithoutLevelRenderer {
    protected final GeoModel<T> model;
    protected ItemStack currentItemStack = ItemStack.f_41583_;

    public GeoItemRenderer(GeoModel<T> model) {
        this.model = model;
    }

    public GeoModel<T> getGeoModel() { return model; }
    public ItemStack getCurrentItemStack() { return currentItemStack; }

    @SuppressWarnings("unchecked")
    @Override
    public void renderByItem(ItemStack stack, ItemDisplayContext context, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        currentItemStack = stack;
        model.getBakedModel(model.getModelResource((T) stack.m_41720_()));
    }

    public ResourceLocation getTextureLocation(T animatable) {
        return model.getTextureResource(animatable);
    }
}
