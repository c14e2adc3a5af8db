/*
 * Supplies the stats shared by the vest, pants and boots: per-slot durability and protection, a
 * constant 12, a sound, the ballistic plate as repair ingredient, a name and two zero floats.
 */
package com.obdatia.punishertacz.registry;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public class PunisherArmorMaterial implements ArmorMaterial {
  public static final PunisherArmorMaterial INSTANCE = new PunisherArmorMaterial();

  /**
   * Both arrays are indexed by the armor type's equipment-slot index, so entries must stay in
   * boots, leggings, chestplate, helmet order. A chestplate reads 560 and 7.
   */
  private static final int[] DURABILITY = new int[] {
    455, // boots
    560, // leggings
    560, // chestplate
    385  // helmet
  };

  private static final int[] PROTECTION = new int[] {
    2, // boots
    4, // leggings
    7, // chestplate
    3  // helmet
  };

  @Override
  public int m_266425_(ArmorItem.Type type) {
    return DURABILITY[type.m_266308_().m_20749_()];
  }

  @Override
  public int m_7366_(ArmorItem.Type type) {
    return PROTECTION[type.m_266308_().m_20749_()];
  }

  @Override
  public int m_6646_() {
    return 12;
  }

  @Override
  public SoundEvent m_7344_() {
    return SoundEvents.f_11678_;
  }

  @Override
  public Ingredient m_6230_() {
    // Resolves BALLISTIC_PLATE on every call, so this must not run before items are registered.
    return Ingredient.m_43929_(ModItems.BALLISTIC_PLATE.get());
  }

  @Override
  public String m_6082_() {
    return "punishment_gear:punisher";
  }

  @Override
  public float m_6651_() {
    return 0.0F;
  }

  @Override
  public float m_6649_() {
    return 0.0F;
  }
}
