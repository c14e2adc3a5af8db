/*
 * Starts the game once and checks what mod loading leaves behind. It checks the mod's entries in
 * the item, block, effect and sound registries, in the order they were registered. It checks the
 * creative tab's title, its contents and its icon. It checks that the common config file is
 * written with its defaults, and that every compat state reads absent when start is given no
 * optional mods.
 */
package com.obdatia.punishertacz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obdatia.punishertacz.compat.CompatManager;
import com.obdatia.punishertacz.compat.CompatState;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

import org.junit.jupiter.api.Test;

class LoadingTest {

    /**
     * Keeps only the registry keys in the punishment_gear namespace and reduces each to its bare
     * name, in the order the registry returns them. The assertions below therefore fix both the
     * set of entries and their registration order, and vanilla entries never appear.
     */
    private static List<String> ours(IForgeRegistry<?> registry) {
        return registry.getEntries().stream().map(Map.Entry::getKey)
                .filter(id -> id.m_135827_().equals("punishment_gear")).map(ResourceLocation::m_135815_).toList();
    }

    @Test
    void loadingRegistersTheContentTabConfigAndCompatStates() throws Exception {
        // The mod is loaded only on the first start in the JVM, so the registries may already have
        // been filled by another test class; what is checked here does not change either way.
        TestGame.start();

        assertEquals(List.of("ballistic_plate", "ballistic_plate_iron", "ballistic_plate_gold", "ballistic_plate_diamond",
                "ballistic_plate_netherite", "kevlar", "tactical_vest", "tactical_vest_painted", "combat_pants", "tactical_boots",
                "skull_emblem", "tactical_vest_blood", "punishment_table", "white_paint_can"), ours(ForgeRegistries.ITEMS));
        assertEquals(List.of("punishment_table"), ours(ForgeRegistries.BLOCKS));
        assertEquals(List.of("last_stand"), ours(ForgeRegistries.MOB_EFFECTS));
        assertEquals(List.of("last_stand", "paint_can_press", "paint_can_spray", "paint_can_release"), ours(ForgeRegistries.SOUND_EVENTS));

        CreativeModeTab tab = ForgeRegistries.CREATIVE_MODE_TABS.getValue(new ResourceLocation("punishment_gear", "gear_tab"));
        assertEquals("Punishment Gear", tab.m_40786_().getString());
        // The tab orders its items differently from the item registry, with the table first and
        // the paint can last. It leaves out skull_emblem, which is checked below as the tab's icon
        // instead.
        assertEquals(List.of("punishment_table", "tactical_vest", "tactical_vest_painted", "tactical_vest_blood", "combat_pants",
                        "tactical_boots", "kevlar", "ballistic_plate", "ballistic_plate_iron", "ballistic_plate_gold",
                        "ballistic_plate_diamond", "ballistic_plate_netherite", "white_paint_can"),
                tab.m_261235_().stream().map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_()).m_135815_()).toList());
        assertEquals(TestGame.item("skull_emblem"), tab.m_40787_().m_41720_());

        // Only the first config file is read. With the temporary game folder that start creates,
        // it holds the default values written at load.
        String config = Files.readString(TestGame.loaded().configFiles().get(0));
        assertTrue(TestGame.loaded().configFiles().get(0).endsWith("config/punishment_gear-common.toml"));
        assertTrue(config.contains("chestFactor = 0.5") && config.contains("cooldownTicks = 24000")
                && config.contains("netheriteFireResistance = true"), config);

        // start was called with no optional mod names, so each of the three compat states must be
        // ABSENT.
        assertEquals(CompatState.ABSENT, CompatManager.taczState());
        assertEquals(CompatState.ABSENT, CompatManager.palladiumState());
        assertEquals(CompatState.ABSENT, CompatManager.satsuState());
    }
}
