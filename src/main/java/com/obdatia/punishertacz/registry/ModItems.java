/*
 * Declares the item register for punishment_gear and its entries: five ballistic plate tiers,
 * kevlar, three vest variants, pants, boots and the skull emblem. Each entry's supplier runs only
 * when Forge performs item registration, and the vest, pants and boots all share
 * PunisherArmorMaterial.INSTANCE.
 */
package com.obdatia.punishertacz.registry;

import com.obdatia.punishertacz.item.BallisticPlateItem;
import com.obdatia.punishertacz.item.PunisherPantsItem;
import com.obdatia.punishertacz.item.PunisherVestItem;
import com.obdatia.punishertacz.item.TacticalBootsItem;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    private ModItems() {}

    public static final DeferredRegister<Item> ITEMS =
        DeferredRegister.create(ForgeRegistries.ITEMS, "punishment_gear");

    /**
     * The tiers form an upgrade chain in PunishmentTableRecipes, where each plate recipe after the
     * base one consumes the tier below it.
     */
    public static final RegistryObject<Item> BALLISTIC_PLATE =
        ITEMS.register("ballistic_plate",
            () -> new BallisticPlateItem(BallisticPlateItem.Tier.BASE));

    public static final RegistryObject<Item> BALLISTIC_PLATE_IRON =
        ITEMS.register("ballistic_plate_iron",
            () -> new BallisticPlateItem(BallisticPlateItem.Tier.IRON));

    public static final RegistryObject<Item> BALLISTIC_PLATE_GOLD =
        ITEMS.register("ballistic_plate_gold",
            () -> new BallisticPlateItem(BallisticPlateItem.Tier.GOLD));

    public static final RegistryObject<Item> BALLISTIC_PLATE_DIAMOND =
        ITEMS.register("ballistic_plate_diamond",
            () -> new BallisticPlateItem(BallisticPlateItem.Tier.DIAMOND));

    public static final RegistryObject<Item> BALLISTIC_PLATE_NETHERITE =
        ITEMS.register("ballistic_plate_netherite",
            () -> new BallisticPlateItem(BallisticPlateItem.Tier.NETHERITE));

    /**
     * Kevlar and the skull emblem are plain items. Kevlar feeds the vest and pants recipes at the
     * table, and the emblem serves as the creative tab icon.
     */
    public static final RegistryObject<Item> KEVLAR =
        ITEMS.register("kevlar", () -> new Item(new Item.Properties()));

    /**
     * This vest and the painted one differ only in the boolean passed first.
     */
    public static final RegistryObject<Item> TACTICAL_VEST =
        ITEMS.register("tactical_vest",
            () -> new PunisherVestItem(
                false,
                PunisherArmorMaterial.INSTANCE,
                ArmorItem.Type.CHESTPLATE,
                new Item.Properties()
            ));

    public static final RegistryObject<Item> TACTICAL_VEST_PAINTED =
        ITEMS.register("tactical_vest_painted",
            () -> new PunisherVestItem(
                true,
                PunisherArmorMaterial.INSTANCE,
                ArmorItem.Type.CHESTPLATE,
                new Item.Properties()
            ));

    public static final RegistryObject<Item> PUNISHER_PANTS =
        ITEMS.register("combat_pants",
            () -> new PunisherPantsItem(
                PunisherArmorMaterial.INSTANCE,
                ArmorItem.Type.LEGGINGS,
                new Item.Properties()
            ));

    public static final RegistryObject<Item> TACTICAL_BOOTS =
        ITEMS.register("tactical_boots",
            () -> new TacticalBootsItem(
                PunisherArmorMaterial.INSTANCE,
                ArmorItem.Type.BOOTS,
                new Item.Properties()
            ));

    public static final RegistryObject<Item> SKULL_EMBLEM =
        ITEMS.register("skull_emblem", () -> new Item(new Item.Properties()));

    /**
     * The blood vest is built by BloodVestSupplier rather than a lambda, and it is the only armor
     * piece here given an explicit property value.
     */
    public static final RegistryObject<Item> TACTICAL_VEST_BLOOD =
        ITEMS.register("tactical_vest_blood", new BloodVestSupplier());
}
