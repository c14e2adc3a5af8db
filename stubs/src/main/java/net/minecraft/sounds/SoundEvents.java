// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    /** played by a ricochet */
    public static final SoundEvent f_11668_ = SoundEvent.m_262824_(new ResourceLocation("block.anvil.land"));
    /** armour equip */
    public static final SoundEvent f_11678_ = SoundEvent.m_262824_(new ResourceLocation("item.armor.equip_generic"));
    /** item break */
    public static final SoundEvent f_12018_ = SoundEvent.m_262824_(new ResourceLocation("entity.item.break"));

    private SoundEvents() {}
}
