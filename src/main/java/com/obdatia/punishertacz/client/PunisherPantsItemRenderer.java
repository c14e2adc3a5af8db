package com.obdatia.punishertacz.client;

import com.obdatia.punishertacz.item.PunisherPantsItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

/** Item renderer for the combat pants, over the same GeckoLib model as the worn armour. */
public class PunisherPantsItemRenderer extends GeoItemRenderer<PunisherPantsItem> {

    public PunisherPantsItemRenderer() {
        super(new PunisherPantsModel());
    }
}
