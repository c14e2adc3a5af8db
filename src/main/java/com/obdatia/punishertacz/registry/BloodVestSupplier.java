/*
 * Builds a new chestplate-slot PunisherVestItem on each get call from the shared armor material,
 * passing true as the painted vest does and 1120, twice the material's 560 chestplate figure.
 */
package com.obdatia.punishertacz.registry;

import com.obdatia.punishertacz.item.PunisherVestItem;

import java.util.function.Supplier;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

// Creates the blood-stained vest variant, which has its own durability.
public final class BloodVestSupplier implements Supplier<Item> {

    @Override
    public Item get() {
        return new PunisherVestItem(
            true,
            PunisherArmorMaterial.INSTANCE,
            ArmorItem.Type.CHESTPLATE,
            new Item.Properties().m_41503_(1120)
        );
    }
}
