/*
 * GeckoLib armor renderer for the pants, built on PunisherPantsModel.
 */
package com.obdatia.punishertacz.client;

import com.obdatia.punishertacz.item.PunisherPantsItem;

import net.minecraft.world.entity.EquipmentSlot;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class PunisherPantsRenderer extends GeoArmorRenderer<PunisherPantsItem> {

    public PunisherPantsRenderer() {
        super(new PunisherPantsModel());
    }

    @Override
    protected void applyBoneVisibilityBySlot(EquipmentSlot currentSlot) {
        super.applyBoneVisibilityBySlot(currentSlot);
        // The base call hides bones outside the current slot; showing the body bone again
        // afterwards lets parts on it draw with the pants, and the null check covers a model with
        // no body bone.
        if (currentSlot == EquipmentSlot.LEGS && getBodyBone() != null) {
            setBoneVisible(getBodyBone(), true);
        }
    }
}
