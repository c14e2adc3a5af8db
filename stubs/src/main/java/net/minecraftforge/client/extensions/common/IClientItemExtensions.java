// Stand-in for Forge's IClientItemExtensions: an item's armour model and custom item renderer, collected once per item.
package net.minecraftforge.client.extensions.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() {};

    default HumanoidModel<?> getHumanoidArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> original) {
        return original;
    }

    default BlockEntityWithoutLevelRenderer getCustomRenderer() {
        return Registered.PLAIN_RENDERER;
    }

    static IClientItemExtensions of(ItemStack stack) {
        return of(stack.m_41720_());
    }

    /** What the item gave to its initializeClient, asked once; DEFAULT if nothing. */
    static IClientItemExtensions of(Item item) {
        // Asked lazily on the first lookup here, whereas Forge calls initializeClient from the
        // item's constructor.
        return Registered.BY_ITEM.computeIfAbsent(item, i -> {
            IClientItemExtensions[] given = {DEFAULT};
            i.initializeClient(extensions -> given[0] = extensions);
            return given[0];
        });
    }

    final class Registered {
        static final BlockEntityWithoutLevelRenderer PLAIN_RENDERER = new BlockEntityWithoutLevelRenderer();
        static final Map<Item, IClientItemExtensions> BY_ITEM = new ConcurrentHashMap<>();

        private Registered() {}
    }
}
