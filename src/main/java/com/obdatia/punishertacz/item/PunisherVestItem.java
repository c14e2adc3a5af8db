/*
 * Armor item drawn with GeckoLib that adds a fixed 4.0 toughness bonus when asked about its own
 * slot and carries a painted flag chosen at construction. The tooltip picks its extra lines by
 * first checking whether this instance is the registered blood vest and then checking the painted
 * flag. Renderers for the worn model and the item are built lazily and reused, no animation
 * controllers are registered, and the cache exists only to satisfy GeckoLib.
 */
package com.obdatia.punishertacz.item;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.obdatia.punishertacz.client.PunisherVestItemRenderer;
import com.obdatia.punishertacz.client.PunisherVestRenderer;
import com.obdatia.punishertacz.registry.ModItems;

import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nullable;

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

public class PunisherVestItem extends ArmorItem implements GeoItem {
    /**
     * A constant UUID gives the same modifier identity on every call and differs from the pants'
     * UUID, so both toughness bonuses count when both are worn.
     */
    private static final UUID TOUGHNESS_UUID = UUID.fromString("9d4c2b1a-7f3e-4a5b-8c6d-1e2f3a4b5c6d");
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Fixed at construction and used only to choose the tooltip line for non-blood vests.
     */
    private final boolean painted;

    public PunisherVestItem(boolean painted, ArmorMaterial material, ArmorItem.Type type, Item.Properties properties) {
        super(material, type, properties);
        this.painted = painted;
    }

    public boolean isPainted() {
        return painted;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        // Copies the parent's modifiers into a new map so the extra entry does not change what the
        // parent returned.
        Multimap<Attribute, AttributeModifier> map = HashMultimap.create(super.m_7167_(slot));
        // The 4.0 bonus is added only for the slot that matches this item's type; other slots get
        // the copy unchanged.
        if (slot == this.m_266204_().m_266308_()) {
            map.put(Attributes.f_22285_,
                    new AttributeModifier(TOUGHNESS_UUID, "vest_toughness", 4.0D, AttributeModifier.Operation.ADDITION));
        }
        return map;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private PunisherVestRenderer renderer;
            private BlockEntityWithoutLevelRenderer itemRenderer;

            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> original) {
                // The renderer is created once per client extension and then reused; prepForRender
                // rebinds it to the current entity, stack and slot before it is returned.
                if (renderer == null) {
                    renderer = new PunisherVestRenderer();
                }
                renderer.prepForRender(entity, stack, slot, original);
                return renderer;
            }

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (itemRenderer == null) {
                    itemRenderer = new PunisherVestItemRenderer();
                }
                return itemRenderer;
            }
        });
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The check compares this instance with the registered blood vest and runs first, so the
        // blood vest shows its three lines and never the painted line, even if it was built with
        // painted set to true.
        if (this == ModItems.TACTICAL_VEST_BLOOD.get()) {
            tooltip.add(Component.m_237115_("tooltip.punishment_gear.blood_last_stand")
                    .m_130940_(ChatFormatting.DARK_RED));
            tooltip.add(Component.m_237115_("tooltip.punishment_gear.blood_uses")
                    .m_130940_(ChatFormatting.GRAY));
            tooltip.add(Component.m_237115_("tooltip.punishment_gear.blood_no_hunger")
                    .m_130940_(ChatFormatting.GRAY));
        } else if (isPainted()) {
            tooltip.add(Component.m_237115_("tooltip.punishment_gear.last_stand")
                    .m_130940_(ChatFormatting.RED));
        }
        // Runs last, so the inherited tooltip lines come after the vest's own lines.
        super.m_7373_(stack, level, tooltip, flag);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // No animations needed for the vest.
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
