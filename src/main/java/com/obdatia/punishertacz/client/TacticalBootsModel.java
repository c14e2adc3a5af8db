/*
 * GeckoLib model for the tactical boots: the getters ignore the item passed in and return fixed
 * locations, so all boots share one geometry, texture and animation set.
 */
package com.obdatia.punishertacz.client;

import com.obdatia.punishertacz.PunisherTaczAddon;
import com.obdatia.punishertacz.item.TacticalBootsItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class TacticalBootsModel extends GeoModel<TacticalBootsItem> {

    /**
     * All three paths resolve under the MODID namespace in the assets folder, so renaming the mod
     * id or moving a file breaks the lookup.
     */
    private static final ResourceLocation MODEL =
            new ResourceLocation(PunisherTaczAddon.MODID, "geo/tactical_boots.geo.json");
    private static final ResourceLocation TEXTURE =
            new ResourceLocation(PunisherTaczAddon.MODID, "textures/models/boots/tactical_boots.png");
    private static final ResourceLocation ANIMATION =
            new ResourceLocation(PunisherTaczAddon.MODID, "animations/tactical_boots.animation.json");

    @Override
    public ResourceLocation getModelResource(TacticalBootsItem animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(TacticalBootsItem animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(TacticalBootsItem animatable) {
        return ANIMATION;
    }
}
