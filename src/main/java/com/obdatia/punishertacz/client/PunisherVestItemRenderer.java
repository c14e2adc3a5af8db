package com.obdatia.punishertacz.client;

import com.obdatia.punishertacz.item.PunisherVestItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

/** Item renderer for the tactical vests, over the same GeckoLib model as the worn armour. */
public class PunisherVestItemRenderer extends GeoItemRenderer<PunisherVestItem> {

    public PunisherVestItemRenderer() {
        super(new PunisherVestModel());
    }
}
