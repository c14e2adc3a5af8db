/*
 * GeckoLib model for the tactical vest that returns fixed geometry and animation locations but
 * picks one of two textures from the item's painted flag.
 */
package com.obdatia.punishertacz.client;

import com.obdatia.punishertacz.PunisherTaczAddon;
import com.obdatia.punishertacz.item.PunisherVestItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class PunisherVestModel extends GeoModel<PunisherVestItem> {

    private static final ResourceLocation MODEL =
            new ResourceLocation(PunisherTaczAddon.MODID, "geo/tactical_vest.geo.json");
    private static final ResourceLocation TEXTURE =
            new ResourceLocation(PunisherTaczAddon.MODID, "textures/models/vest/tactical_vest.png");
    /**
     * Alternate texture, used only when isPainted() returns true; it lives beside the plain
     * texture in the same folder.
     */
    private static final ResourceLocation TEXTURE_PAINTED =
            new ResourceLocation(PunisherTaczAddon.MODID, "textures/models/vest/tactical_vest_painted.png");
    private static final ResourceLocation ANIMATION =
            new ResourceLocation(PunisherTaczAddon.MODID, "animations/tactical_vest.animation.json");

    @Override
    public ResourceLocation getModelResource(PunisherVestItem animatable) {
        return MODEL;
    }

    /**
     * The texture follows the item's isPainted() result each time it is asked: true gives
     * tactical_vest_painted.png, false gives tactical_vest.png.
     */
    @Override
    public ResourceLocation getTextureResource(PunisherVestItem animatable) {
        return animatable.isPainted() ? TEXTURE_PAINTED : TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(PunisherVestItem animatable) {
        return ANIMATION;
    }
}
