/*
 * Registers one creative tab under punishment_gear that shows the skull emblem as its icon. Its
 * contents come from the item and block registries each time the tab's entries are built, and it
 * adds one optional compatibility item only when two other mods are present.
 */
package com.obdatia.punishertacz.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTab {
    private ModCreativeTab() {}

    public static final DeferredRegister<CreativeModeTab> TABS =
        DeferredRegister.create(Registries.f_279569_, "punishment_gear");

    /**
     * The chain sets a translated title, an icon supplier and the fill callback, then builds the
     * tab. The icon and the contents read RegistryObjects lazily, so they resolve only after items
     * are registered.
     */
    public static final RegistryObject<CreativeModeTab> PUNISHER_TAB =
        TABS.register("gear_tab", () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup.punishment_gear.gear_tab"))
            .m_257737_(() -> new ItemStack(ModItems.SKULL_EMBLEM.get()))
            .m_257501_((parameters, output) -> {
                // Entries appear in the order they are added here, so moving a line reorders the
                // tab.
                output.m_246326_(ModBlocks.PUNISHMENT_TABLE_ITEM.get());
                output.m_246326_(ModItems.TACTICAL_VEST.get());
                output.m_246326_(ModItems.TACTICAL_VEST_PAINTED.get());
                output.m_246326_(ModItems.TACTICAL_VEST_BLOOD.get());
                output.m_246326_(ModItems.PUNISHER_PANTS.get());
                output.m_246326_(ModItems.TACTICAL_BOOTS.get());
                output.m_246326_(ModItems.KEVLAR.get());
                output.m_246326_(ModItems.BALLISTIC_PLATE.get());
                output.m_246326_(ModItems.BALLISTIC_PLATE_IRON.get());
                output.m_246326_(ModItems.BALLISTIC_PLATE_GOLD.get());
                output.m_246326_(ModItems.BALLISTIC_PLATE_DIAMOND.get());
                output.m_246326_(ModItems.BALLISTIC_PLATE_NETHERITE.get());

                // The war machine part is fetched by name instead of through ModItems, and the
                // null check skips it when the lookup yields nothing.
                if (ModList.get().isLoaded("satsu_iron_man_addon") && ModList.get().isLoaded("palladium")) {
                    var palladiumMainPart = ForgeRegistries.ITEMS.getValue(
                        new ResourceLocation("punishment_gear", "punisher_war_machine/main")
                    );

                    if (palladiumMainPart != null) {
                        output.m_246326_(palladiumMainPart);
                    }
                }
            })
            .m_257652_());
}
