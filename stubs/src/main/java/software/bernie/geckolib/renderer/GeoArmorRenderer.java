// Stand-in for GeckoLib's GeoArmorRenderer: takes the armour bones of its model for the piece being worn and shows only those of its slot.
package software.bernie.geckolib.renderer;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

/**
 * Fetches the baked model's armour bones by name for the worn stack and leaves visible only the
 * bones of the given slot.
 */
public class GeoArmorRenderer<T extends Item & GeoItem> extends HumanoidModel<LivingEntity> {
    protected final GeoModel<T> model;
    @Nullable protected GeoBone head, body, rightArm, leftArm, rightLeg, leftLeg, rightBoot, leftBoot;

    public GeoArmorRenderer(GeoModel<T> model) {
        this.model = model;
    }

    /**
     * This stub looks up bones and sets their visibility at once and ignores entity and baseModel,
     * whereas GeckoLib's prepForRender stores its arguments for the render pass that follows.
     */
    @SuppressWarnings("unchecked")
    public void prepForRender(@Nullable Entity entity, ItemStack stack, @Nullable EquipmentSlot slot, @Nullable HumanoidModel<?> baseModel) {
        Map<String, GeoBone> bones = model.getBakedModel(model.getModelResource((T) stack.m_41720_()));
        head = bones.get("armorHead");
        body = bones.get("armorBody");
        rightArm = bones.get("armorRightArm");
        leftArm = bones.get("armorLeftArm");
        rightLeg = bones.get("armorRightLeg");
        leftLeg = bones.get("armorLeftLeg");
        rightBoot = bones.get("armorRightBoot");
        leftBoot = bones.get("armorLeftBoot");
        applyBoneVisibilityBySlot(slot);
    }

    /** Hides every armour bone, then shows those of the slot. */
    protected void applyBoneVisibilityBySlot(@Nullable EquipmentSlot slot) {
        for (GeoBone bone : new GeoBone[] {head, body, rightArm, leftArm, rightLeg, leftLeg, rightBoot, leftBoot}) {
            setBoneVisible(bone, false);
        }
        if (slot == null) return;
        switch (slot) {
            case HEAD -> setBoneVisible(head, true);
            case CHEST -> {
                setBoneVisible(body, true);
                setBoneVisible(rightArm, true);
                setBoneVisible(leftArm, true);
            }
            case LEGS -> {
                setBoneVisible(rightLeg, true);
                setBoneVisible(leftLeg, true);
            }
            case FEET -> {
                setBoneVisible(rightBoot, true);
                setBoneVisible(leftBoot, true);
            }
            default -> {}
        }
    }

    public void setBoneVisible(@Nullable GeoBone bone, boolean visible) {
        if (bone != null) bone.setHidden(!visible);
    }

    @Nullable public GeoBone getBodyBone() { return body; }

    public GeoModel<T> getGeoModel() { return model; }

    public ResourceLocation getTextureLocation(T animatable) {
        return model.getTextureResource(animatable);
    }
}
