/*
 * Declares a block register and a separate item register for the punishment_gear namespace,
 * pairing the punishment_table block with a same-named placeable item.
 */
package com.obdatia.punishertacz.registry;

import com.obdatia.punishertacz.block.PunishmentTableBlock;
import com.obdatia.punishertacz.block.PunishmentTableItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {
    private ModBlocks() {}

    public static final DeferredRegister<Block> BLOCKS =
        DeferredRegister.create(ForgeRegistries.BLOCKS, "punishment_gear");

    public static final DeferredRegister<Item> BLOCK_ITEMS =
        DeferredRegister.create(ForgeRegistries.ITEMS, "punishment_gear");

    public static final RegistryObject<Block> PUNISHMENT_TABLE =
        BLOCKS.register("punishment_table", PunishmentTableBlock::new);

    /**
     * The lambda delays PUNISHMENT_TABLE.get() until item registration, which Forge runs after
     * blocks, so the block already exists when the item is built.
     */
    public static final RegistryObject<Item> PUNISHMENT_TABLE_ITEM =
        BLOCK_ITEMS.register("punishment_table",
            () -> new PunishmentTableItem(PUNISHMENT_TABLE.get(),
                new Item.Properties()));
}
