/*
 * GeckoLib armor renderer for the boots with no overrides, drawing them straight from
 * TacticalBootsModel.
 */
package com.obdatia.punishertacz.client;

import com.obdatia.punishertacz.item.TacticalBootsItem;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class TacticalBootsRenderer extends GeoArmorRenderer<TacticalBootsItem> {

    public TacticalBootsRenderer() {
        super(new TacticalBootsModel());
    }
}
