package com.obdatia.punishertacz.block;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/** Item form of the punishment table; it places the block. */
public class PunishmentTableItem extends BlockItem {

    public PunishmentTableItem(Block block, Item.Properties properties) {
        super(block, properties);
    }
}
