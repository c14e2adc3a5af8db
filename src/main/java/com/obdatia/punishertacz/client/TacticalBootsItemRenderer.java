package com.obdatia.punishertacz.client;

import com.obdatia.punishertacz.item.TacticalBootsItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

/** Item renderer for the tactical boots, over the same GeckoLib model as the worn armour. */
public class TacticalBootsItemRenderer extends GeoItemRenderer<TacticalBootsItem> {

    public TacticalBootsItemRenderer() {
        super(new TacticalBootsModel());
    }
}
