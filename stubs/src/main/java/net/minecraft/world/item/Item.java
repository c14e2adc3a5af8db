// Stand-in for Minecraft's Item with the Forge item extensions the mod overrides.
package net.minecraft.world.item;

import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    private final int maxDamage;
    private final int maxStackSize;

    public Item(Properties properties) {
        this.maxDamage = properties.maxDamage;
        this.maxStackSize = properties.maxDamage > 0 ? 1 : 64;
    }

    @Override public Item m_5456_() { return this; }

    public int m_41459_() { return maxStackSize; }
    public int getMaxDamage(ItemStack stack) { return maxDamage; }
    public boolean m_41465_() { return maxDamage > 0; }

    public boolean m_8120_(ItemStack stack) {
        return m_41459_() == 1 && m_41465_();
    }

    /**
     * Any enchantment fits any enchantable item here, whereas Forge's default asks the
     * enchantment's category whether it can go on the item.
     */
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        return m_8120_(stack);
    }

    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return true;
    }

    public boolean m_6832_(ItemStack stack, ItemStack repair) {
        return false;
    }

    /**
     * Always false here; Forge's default lets leather boots walk on powdered snow.
     */
    public boolean canWalkOnPowderedSnow(ItemStack stack, LivingEntity wearer) {
        return false;
    }

    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return ImmutableMultimap.of();
    }

    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
    }

    public String m_5524_() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? "item.unregistered" : "item." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }

    public Component m_7626_(ItemStack stack) {
        return Component.m_237115_(m_5524_());
    }

    /**
     * Gives the full namespaced id, where Minecraft's Item gives only the path.
     */
    @Override public String toString() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? super.toString() : id.toString();
    }

    public static class Properties {
        int maxDamage;

        public Properties m_41503_(int durability) {
            this.maxDamage = durability;
            return this;
        }

        /** Sets the durability only where none was set. */
        public Properties m_41499_(int durability) {
            return maxDamage == 0 ? m_41503_(durability) : this;
        }

        /** Fire doesn't burn items here. */
        public Properties m_41486_() {
            return this;
        }
    }
}
