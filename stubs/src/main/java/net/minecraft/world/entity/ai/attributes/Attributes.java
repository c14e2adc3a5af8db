// Stand-in for Minecraft's Attributes: the armour attributes.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    /**
     * Unlike the game's ranged attributes, these set no bounds to clamp to.
     */
    public static final Attribute f_22284_ = new Attribute("attribute.name.generic.armor", 0);
    public static final Attribute f_22285_ = new Attribute("attribute.name.generic.armor_toughness", 0);
    public static final Attribute f_22278_ = new Attribute("attribute.name.generic.knockback_resistance", 0);

    private Attributes() {}
}
