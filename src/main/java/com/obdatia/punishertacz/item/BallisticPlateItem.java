/*
 * Defines a Curios-worn plate item whose behavior comes from a five-value Tier enum: each tier
 * fixes a durability and a toughness amount, and reads its ballistic, wear, ricochet, armor and
 * blast values from PunisherConfig each time they are asked for. While the plate sits in a curio
 * slot, getAttributeModifiers turns the tier into attribute modifiers and curioTick keeps
 * netherite's effect running on the server. The tooltip is built from the same tier methods, so it
 * follows the config. canEquipFromUse returns false, which leaves equipping to the timed insertion
 * in PlateEquipHandler, which reads getTier to make sure the held plate stays the same tier.
 */
package com.obdatia.punishertacz.item;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.obdatia.punishertacz.config.PunisherConfig;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class BallisticPlateItem extends Item implements ICurioItem {
    /**
     * Constant order matters: PlateEquipHandler stores the tier by ordinal and piglinNeutral
     * compares ordinals against GOLD, so reordering or inserting constants changes both.
     * Durability does not rise with order (GOLD 320 is below IRON 400), while toughness does.
     */
    public enum Tier {
        BASE(240, 2.0),
        IRON(400, 3.0),
        GOLD(320, 4.0),
        DIAMOND(700, 6.0),
        NETHERITE(1000, 8.0);

        public final int durability;
        public final double toughness;

        Tier(int durability, double toughness) {
            this.durability = durability;
            this.toughness = toughness;
        }

        /** Configured ballistic factor for this tier. */
        public double ballisticFactor() {
            // The switch covers all five constants, so it needs no default; a new constant will
            // not compile until it gets a case here. No value is stored in the enum.
            return switch (this) {
                case BASE -> PunisherConfig.PLATE_BASE_FACTOR.get();
                case IRON -> PunisherConfig.PLATE_IRON_FACTOR.get();
                case GOLD -> PunisherConfig.PLATE_GOLD_FACTOR.get();
                case DIAMOND -> PunisherConfig.PLATE_DIAMOND_FACTOR.get();
                case NETHERITE -> PunisherConfig.PLATE_NETHERITE_FACTOR.get();
            };
        }

        /**
         * Only GOLD takes the configured multiplier; every other tier returns 1.0.
         */
        public double wearMultiplier() {
            return this == GOLD ? PunisherConfig.GOLD_WEAR_MULTIPLIER.get() : 1.0D;
        }

        /**
         * Only NETHERITE adds a configured bonus; all other tiers add 0.0.
         */
        public double extraRicochetChance() {
            return this == NETHERITE ? PunisherConfig.RICOCHET_NETHERITE_BONUS.get() : 0.0D;
        }

        /** Flat armor bonus granted by diamond and netherite plates. */
        public double bonusArmor() {
            return this == DIAMOND || this == NETHERITE ? PunisherConfig.PLATE_BONUS_ARMOR.get() : 0.0D;
        }

        /** Configured blast damage reduction for this tier. */
        public double blastReduction() {
            return switch (this) {
                case DIAMOND -> PunisherConfig.BLAST_REDUCTION_DIAMOND.get();
                case NETHERITE -> PunisherConfig.BLAST_REDUCTION_NETHERITE.get();
                default -> 0.0D;
            };
        }

        /** True for tiers at or above gold. */
        public boolean piglinNeutral() {
            // GOLD has ordinal 2, so GOLD, DIAMOND and NETHERITE pass (2, 3, 4 >= 2) while BASE
            // and IRON do not.
            return ordinal() >= GOLD.ordinal();
        }
    }

    private final Tier tier;

    public BallisticPlateItem(Tier tier) {
        // The tier's durability is passed straight into the item properties, e.g. 700 for DIAMOND.
        super(new Item.Properties().m_41503_(tier.durability).m_41486_());
        this.tier = tier;
    }

    public Tier getTier() {
        return tier;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext slotContext, UUID uuid, ItemStack stack) {
        Multimap<Attribute, AttributeModifier> modifiers = HashMultimap.create();
        // Both modifiers reuse the uuid that Curios passes in; they stay separate because they
        // target different attributes.
        modifiers.put(Attributes.f_22285_,
                new AttributeModifier(uuid, "punishment_plate_toughness", tier.toughness, AttributeModifier.Operation.ADDITION));
        // Only DIAMOND and NETHERITE can get a positive bonusArmor, and only when the configured
        // value is above zero, so other tiers get the single toughness entry.
        if (tier.bonusArmor() > 0) {
            modifiers.put(Attributes.f_22284_,
                    new AttributeModifier(uuid, "punishment_plate_armor", tier.bonusArmor(), AttributeModifier.Operation.ADDITION));
        }
        return modifiers;
    }

    @Override
    public boolean m_8120_(ItemStack stack) {
        return true;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // Only these two enchantments are accepted at the table; every other one is refused.
        return enchantment == Enchantments.f_44986_ || enchantment == Enchantments.f_44962_;
    }

    @Override
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        // Anvil-level support
        return EnchantmentHelper.m_44831_(book).keySet().stream().allMatch(e ->
                e == Enchantments.f_44986_ || e == Enchantments.f_44962_);
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        // Netherite plates grant fire resistance; applied on the server only.
        if (tier != Tier.NETHERITE) {
            return;
        }
        LivingEntity wearer = slotContext.entity();
        if (wearer.m_9236_().m_5776_()) {
            return;
        }
        if (!PunisherConfig.NETHERITE_FIRE_RES.get()) {
            return;
        }
        // A 40-tick effect is reapplied on every curio tick, so it never lapses while the plate is
        // worn and runs out about two seconds after it is removed.
        wearer.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 40, 0, false, false, true));
    }

    @Override
    public boolean canEquipFromUse(SlotContext context, ItemStack stack) {
        // With false, a plain use never places the plate through Curios; it reaches the slot only
        // through PlateEquipHandler's delayed equipOne.
        return false;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The factor is shown as a rounded percent, e.g. 0.35 becomes 35 and 0.125 becomes 13.
        int pct = (int) Math.round(tier.ballisticFactor() * 100.0D);
        tooltip.add(Component.m_237110_("tooltip.punishment_gear.plate_factor", pct)
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237110_("tooltip.punishment_gear.plate_toughness", String.valueOf(tier.toughness))
                .m_130940_(ChatFormatting.DARK_GREEN));
        if (tier.piglinNeutral()) {
            tooltip.add(Component.m_237115_("tooltip.punishment_gear.piglin_neutral")
                    .m_130940_(ChatFormatting.GOLD));
        }
        if (tier.blastReduction() > 0) {
            // Only DIAMOND and NETHERITE can show this line; a configured 0.25 prints as 25.
            tooltip.add(Component.m_237110_("tooltip.punishment_gear.blast_resist", (int) Math.round(tier.blastReduction() * 100.0D))
                    .m_130940_(ChatFormatting.AQUA));
        }
        if (tier.bonusArmor() > 0) {
            tooltip.add(Component.m_237115_("tooltip.punishment_gear.full_armor")
                    .m_130940_(ChatFormatting.DARK_PURPLE));
        }
        if (tier == Tier.NETHERITE) {
            tooltip.add(Component.m_237115_("tooltip.punishment_gear.fire_res")
                    .m_130940_(ChatFormatting.RED));
        }
        if (tier == Tier.GOLD) {
            tooltip.add(Component.m_237115_("tooltip.punishment_gear.gold_wear")
                    .m_130940_(ChatFormatting.GOLD));
        }
        // The inherited tooltip lines come after the tier lines because they are added last.
        super.m_7373_(stack, level, tooltip, flag);
    }
}
