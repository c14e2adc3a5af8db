/*
 * GeckoLib model for the combat pants: each of the three getters ignores the item passed in and
 * returns a fixed location, so every pants item shares one geometry, texture and animation set.
 */
package com.obdatia.punishertacz.client;

import com.obdatia.punishertacz.PunisherTaczAddon;
import com.obdatia.punishertacz.item.PunisherPantsItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class PunisherPantsModel extends GeoModel<PunisherPantsItem> {

    /**
     * These paths resolve under the assets namespace named by MODID, so renaming the mod id or
     * moving a file breaks the lookup.
     */
    private static final ResourceLocation MODEL =
            new ResourceLocation(PunisherTaczAddon.MODID, "geo/combat_pants.geo.json");
    private static final ResourceLocation TEXTURE =
            new ResourceLocation(PunisherTaczAddon.MODID, "textures/models/pants/combat_pants.png");
    private static final ResourceLocation ANIMATION =
            new ResourceLocation(PunisherTaczAddon.MODID, "animations/combat_pants.animation.json");

    @Override
    public ResourceLocation getModelResource(PunisherPantsItem animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(PunisherPantsItem animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(PunisherPantsItem animatable) {
        return ANIMATION;
    }
}
