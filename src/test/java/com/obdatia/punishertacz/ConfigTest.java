/*
 * Loads a game from a config file written beforehand, to check that edited Last Stand values apply
 * and an out-of-range one is written back in range, and, with palladium and satsu_iron_man_addon
 * named present, that both report compatible and the gear tab picks up the war machine part once
 * it is registered.
 */
package com.obdatia.punishertacz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obdatia.punishertacz.compat.CompatManager;
import com.obdatia.punishertacz.compat.CompatState;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ConfigTest {
    private static Path file;

    /**
     * Runs once before the class's tests: loading must keep durationTicks 100 and replace the
     * out-of-range cooldownTicks 5 with 1200 in the saved file.
     */
    @BeforeAll
    static void loadWithEditedConfig() throws Exception {
        Path dir = TestGame.newGameDir();
        file = dir.resolve("config/punishment_gear-common.toml");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "[lastStand]\ndurationTicks = 100\ncooldownTicks = 5\n");
        TestGame.load(dir, "palladium", "satsu_iron_man_addon");
    }

    /** A lethal hit with the painted vest worn; true when Last Stand saved the player. */
    private static boolean lethalHit(ServerPlayer player) {
        // A new painted vest goes on each call, so only the cooldown decides whether the player
        // survives.
        player.m_8061_(EquipmentSlot.CHEST, new ItemStack(TestGame.item("tactical_vest_painted")));
        player.m_6469_(new DamageSource("minecraft:generic", null), 100);
        return player.m_6084_();
    }

    @Test
    void editedValuesTakeEffectAndOutOfRangeIsPutBackInRange() throws Exception {
        TestGame game = TestGame.start();
        String saved = Files.readString(file);
        assertTrue(saved.contains("durationTicks = 100") && saved.contains("cooldownTicks = 1200"), saved);

        assertTrue(lethalHit(game.player));
        // The edited 100 ticks sets the length of the revive buff.
        assertEquals(100, game.player.m_21124_(MobEffects.f_19600_).m_19557_());
        // A save 1200 ticks after the first works, and one 1199 ticks after that fails, so the
        // cooldown in force is 1200, not the edited 5.
        game.server.tick(1200);
        assertTrue(lethalHit(game.player), "cooldown 1200 is over");
        game.server.tick(1199);
        assertFalse(lethalHit(game.player), "cooldown 1200 is not over, whatever 5 said");
    }

    @Test
    void palladiumAndSatsuNamedPresentAreCompatibleAndTheTabAddsTheWarMachinePartOnceItResolves() {
        TestGame.start();
        assertEquals(CompatState.COMPATIBLE, CompatManager.palladiumState());
        assertEquals(CompatState.COMPATIBLE, CompatManager.satsuState());
        CreativeModeTab tab = ForgeRegistries.CREATIVE_MODE_TABS.getValue(new ResourceLocation("punishment_gear", "gear_tab"));
        // Before the war machine part exists the tab holds 13 stacks with the white paint can
        // last.
        assertEquals(13, tab.m_261235_().size());
        assertEquals(TestGame.item("white_paint_can"), tab.m_261235_().get(12).m_41720_());

        Item part = new Item(new Item.Properties());
        // Once the part is registered and the tab contents are rebuilt, the count is still 13, the
        // netherite plate sits at index 11 and the part at 12, where the paint can was.
        ForgeRegistries.ITEMS.register("punishment_gear:punisher_war_machine/main", part);
        tab.m_269498_(new CreativeModeTab.ItemDisplayParameters(false), o -> {});
        List<Item> items = tab.m_261235_().stream().map(ItemStack::m_41720_).toList();
        assertEquals(13, items.size());
        assertEquals(TestGame.item("ballistic_plate_netherite"), items.get(11));
        assertEquals(part, items.get(12));
    }
}
