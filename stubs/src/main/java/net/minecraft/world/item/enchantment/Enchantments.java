// Stand-in for Minecraft's Enchantments: the enchantments the mod and its tests name.
package net.minecraft.world.item.enchantment;

public final class Enchantments {
    /** mending */
    public static final Enchantment f_44962_ = new Enchantment();
    /** unbreaking */
    public static final Enchantment f_44986_ = new Enchantment();
    /** protection */
    public static final Enchantment f_44965_ = new Enchantment();

    private Enchantments() {}
}
