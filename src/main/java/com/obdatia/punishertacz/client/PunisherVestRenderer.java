/*
 * GeckoLib armor renderer for the vest that draws it through PunisherVestModel, including its
 * painted-texture choice.
 */
package com.obdatia.punishertacz.client;

import com.obdatia.punishertacz.item.PunisherVestItem;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class PunisherVestRenderer extends GeoArmorRenderer<PunisherVestItem> {

    public PunisherVestRenderer() {
        super(new PunisherVestModel());
    }
}
