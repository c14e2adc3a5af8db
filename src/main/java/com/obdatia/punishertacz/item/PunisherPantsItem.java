/*
 * Armor item drawn with GeckoLib that adds a fixed toughness bonus to its material's modifiers
 * when it is asked about its own slot. The client hooks build the armor and item renderers lazily
 * and then reuse them. No animation controllers are registered, and the cache is only handed back
 * to GeckoLib.
 */
package com.obdatia.punishertacz.item;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.obdatia.punishertacz.client.PunisherPantsItemRenderer;
import com.obdatia.punishertacz.client.PunisherPantsRenderer;

import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class PunisherPantsItem extends ArmorItem implements GeoItem {
    /**
     * A constant UUID keeps the modifier identity the same on every call. It differs from the
     * vest's UUID, so the 2.0 here and the vest's 4.0 are treated as separate modifiers on the
     * same attribute.
     */
    private static final UUID TOUGHNESS_UUID = UUID.fromString("2a7b9c8d-1e4f-4b6a-9d3c-5f6e7a8b9c0d");
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public PunisherPantsItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties properties) {
        super(material, type, properties);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        // The parent's modifiers are copied into a new mutable multimap, so adding the bonus
        // leaves the parent's map untouched.
        Multimap<Attribute, AttributeModifier> map = HashMultimap.create(super.m_7167_(slot));
        // The bonus goes only into the slot of this item's own type; for any other slot the copy
        // of the parent's map comes back unchanged.
        if (slot == this.m_266204_().m_266308_()) {
            map.put(Attributes.f_22285_,
                    new AttributeModifier(TOUGHNESS_UUID, "pants_toughness", 2.0D, AttributeModifier.Operation.ADDITION));
        }
        return map;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private PunisherPantsRenderer renderer;
            private BlockEntityWithoutLevelRenderer itemRenderer;

            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> original) {
                // The renderer is created on first use and reused afterwards; prepForRender points
                // it at the current entity, stack and slot before each use.
                if (renderer == null) {
                    renderer = new PunisherPantsRenderer();
                }
                renderer.prepForRender(entity, stack, slot, original);
                return renderer;
            }

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // Built on first request and returned as the same instance afterwards.
                if (itemRenderer == null) {
                    itemRenderer = new PunisherPantsItemRenderer();
                }
                return itemRenderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // No animations required for pants
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
