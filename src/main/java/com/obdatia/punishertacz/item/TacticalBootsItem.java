/*
 * Defines an armor item that lets the wearer walk on powdered snow, adds one flat modifier of 1.0
 * to Attributes.f_22285_ when worn in its own slot, and adds an aqua tooltip line. On the client,
 * initializeClient supplies two lazily built GeckoLib renderers, one for the worn model and one
 * for the item form. The animatable cache created with each item instance holds GeckoLib's
 * per-instance state. No animation controllers are registered, so nothing is animated.
 */
package com.obdatia.punishertacz.item;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import com.obdatia.punishertacz.client.TacticalBootsItemRenderer;
import com.obdatia.punishertacz.client.TacticalBootsRenderer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class TacticalBootsItem extends ArmorItem implements GeoItem {
    /**
     * Fixed id, so every call builds the modifier with the same identity rather than a new random
     * one each time.
     */
    private static final UUID TOUGHNESS_UUID =
            UUID.fromString("6c1d2e3f-8a9b-4c5d-b7e8-9f0a1b2c3d4e");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public TacticalBootsItem(ArmorMaterial material, Type type, Properties props) {
        super(material, type, props);
    }

    /**
     * Lets the wearer walk on powdered snow, like leather boots do.
     */
    @Override
    public boolean canWalkOnPowderedSnow(ItemStack stack, LivingEntity wearer) {
        return true;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        // The parent's entries are copied into a new HashMultimap, so the put below changes only
        // the returned map.
        Multimap<Attribute, AttributeModifier> attributes = HashMultimap.create(super.m_7167_(slot));
        // Only the slot that this item's type maps to gets the extra modifier; any other slot
        // returns the parent's entries unchanged.
        if (slot == this.m_266204_().m_266308_()) {
            attributes.put(Attributes.f_22285_,
                    new AttributeModifier(TOUGHNESS_UUID, "boots_toughness", 1.0D, AttributeModifier.Operation.ADDITION));
        }
        return attributes;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // Both renderers are created on first request and then kept in this extension object, so
        // later requests reuse the same instance.
        consumer.accept(new IClientItemExtensions() {
            private TacticalBootsRenderer renderer;
            private BlockEntityWithoutLevelRenderer itemRenderer;

            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity entity, ItemStack stack,
                                                          EquipmentSlot slot, HumanoidModel<?> original) {
                if (renderer == null) renderer = new TacticalBootsRenderer();
                // The shared renderer is re-prepared with the current entity, stack, slot and
                // original model on every call before it is returned, so its state reflects only
                // the latest call.
                renderer.prepForRender(entity, stack, slot, original);
                return renderer;
            }

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (itemRenderer == null) itemRenderer = new TacticalBootsItemRenderer();
                return itemRenderer;
            }
        });
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
                        List<Component> tooltip, TooltipFlag flag) {
        // The snow-walk line is added before the parent adds its lines, so it appears above them.
        tooltip.add(Component.m_237115_("tooltip.punishment_gear.snow_walk")
                .m_130940_(ChatFormatting.AQUA));
        super.m_7373_(stack, level, tooltip, flag);
    }

    @Override
    public void registerControllers(final AnimatableManager.ControllerRegistrar controllers) {}

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }
}
