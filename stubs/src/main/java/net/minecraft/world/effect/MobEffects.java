// Stand-in for Minecraft's MobEffects: the vanilla effects the mod gives.
package net.minecraft.world.effect;

/**
 * Only six effects here, never registered; the game's class registers every vanilla effect.
 */
public final class MobEffects {
    /** speed */
    public static final MobEffect f_19596_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0x33EBFF);
    /** strength */
    public static final MobEffect f_19600_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0xFFC700);
    /** regeneration */
    public static final MobEffect f_19605_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0xCD5CAB);
    /** resistance */
    public static final MobEffect f_19606_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0x9146F0);
    /** fire_resistance */
    public static final MobEffect f_19607_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0xFF9900);
    /** hunger */
    public static final MobEffect f_19612_ = new MobEffect(MobEffectCategory.HARMFUL, 0x587653);

    private MobEffects() {}
}
