/*
 * Exercises the punishment table from block use to crafting. open() places the block in both the
 * server and the client level and uses it, so a PunishmentTableScreen opens. Tests then click,
 * scroll and drag at fixed coordinates and read back the texts drawn into a GuiGraphics. Crafts
 * reach the server from the screen's Craft button or from TableNetworking packets. The server
 * takes materials from the inventory, drops kevlar as item entities, shows an alert on the screen
 * when a craft fails, and allows one craft per game tick, so tests tick between crafts they expect
 * to succeed.
 */
package com.obdatia.punishertacz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obdatia.punishertacz.client.PunishmentTableScreen;
import com.obdatia.punishertacz.network.TableNetworking;
import com.obdatia.punishertacz.registry.ModBlocks;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.junit.jupiter.api.Test;

class PunishmentTableTest {
    // Layout of a 640x360 screen: frame 626x346 at (7,7), body from y 64, footer from y 310.
    static final int CRAFT_X = 540, CRAFT_Y = 330, LIST_X = 50, ROW0_Y = 84, ROW = 31;
    static final String MATERIALS = "Not enough materials", GENERIC = "Cannot craft here";

    /** Places a table 3 blocks east of the player on both sides and uses it from the client. */
    static Screen open(TestGame game) {
        BlockPos pos = new BlockPos(3, 64, 0);
        BlockState state = ModBlocks.PUNISHMENT_TABLE.get().m_49966_();
        // The block is set in both levels so that the client's use finds a table and the server
        // has the same position to measure the player's distance from.
        game.level().m_7731_(pos, state, 3);
        Minecraft.m_91087_().f_91073_.m_7731_(pos, state, 3);
        state.m_60664_(Minecraft.m_91087_().f_91073_, game.client(), InteractionHand.MAIN_HAND, new BlockHitResult(pos));
        // Returns the screen Minecraft now shows, failing unless it is a PunishmentTableScreen.
        return assertInstanceOf(PunishmentTableScreen.class, Minecraft.m_91087_().f_91080_);
    }

    static GuiGraphics draw(Screen screen) {
        GuiGraphics g = new GuiGraphics(640, 360);
        screen.m_88315_(g, 0, 0, 0);
        return g;
    }

    static List<String> texts(Screen screen) {
        return draw(screen).texts.stream().map(GuiGraphics.Text::text).toList();
    }

    static void give(TestGame game, int string, int leather, int obsidian) {
        game.player.m_150109_().m_36054_(new ItemStack(TestGame.item("minecraft:string"), string));
        game.player.m_150109_().m_36054_(new ItemStack(TestGame.item("minecraft:leather"), leather));
        game.player.m_150109_().m_36054_(new ItemStack(TestGame.item("minecraft:obsidian"), obsidian));
    }

    static List<Integer> counts(TestGame game) {
        // Sums each material over every inventory stack, giving counts in the order string,
        // leather, obsidian.
        return List.of("string", "leather", "obsidian").stream().mapToInt(id -> game.player.m_150109_().f_35974_.stream()
                .filter(s -> s.m_41720_() == TestGame.item("minecraft:" + id)).mapToInt(ItemStack::m_41613_).sum()).boxed().toList();
    }

    /** The kevlar stacks of the dropped item entities. */
    static List<Integer> drops(TestGame game) {
        // Each dropped entity must hold kevlar, and each craft yields one drop of 2, so the list
        // length counts crafts.
        return game.level().entities().stream().filter(ItemEntity.class::isInstance).map(e -> ((ItemEntity) e).m_32055_())
                .peek(s -> assertEquals(TestGame.item("kevlar"), s.m_41720_())).map(ItemStack::m_41613_).toList();
    }

    @Test
    void usingTheTableOpensTheScreenAndItsCraftClickCraftsThroughThePackets() throws Exception {
        TestGame game = TestGame.start();
        Screen screen = open(game);

        // Nothing in the inventory: the alert shows and no packet goes (one would use up this tick).
        screen.m_6375_(CRAFT_X, CRAFT_Y, 0);
        assertTrue(texts(screen).contains(MATERIALS));

        // Requirement rows read have / need, so 8 string and 8 leather show 8 / 4 each and 2
        // obsidian shows 2 / 1.
        give(game, 8, 8, 2);
        GuiGraphics g = draw(screen);
        Files.createDirectories(Path.of("target"));
        // The rendered frame is written under target for viewing only; nothing compares it.
        g.save(Path.of("target/punishment-table.png"));
        List<String> texts = g.texts.stream().map(GuiGraphics.Text::text).toList();
        assertTrue(texts.containsAll(List.of("Punishment Table", "Materials", "Equipment", "Plates", "Kevlar", "White Paint Can",
                "Ballistic fiber for", "Requirements", "String", "Leather", "Obsidian", "2 / 1", "Craftable", "Craft")), texts::toString);
        assertEquals(2, texts.stream().filter("8 / 4"::equals).count());
        assertTrue(g.texts.stream().anyMatch(t -> t.text().equals("4") && t.color() == 0xFF5CB66C)); // craftable, green
        assertFalse(texts.contains("Craft All"));

        screen.m_6375_(CRAFT_X, CRAFT_Y, 0);
        // One craft takes 4 string, 4 leather and 1 obsidian, so 8, 8, 2 becomes 4, 4, 1 and a
        // single kevlar drop of 2 appears.
        assertEquals(List.of(2), drops(game));
        assertEquals(List.of(4, 4, 1), counts(game));
        assertFalse(texts(screen).contains(MATERIALS));
        assertTrue(TestGame.hasAdvancement(game.player, "table_craft"));

        // Twenty blocks from the table the server answers -1.
        game.server.tick();
        // The table's block center is at x 3.5, so x 23.5 puts the player 20 blocks away; the
        // craft fails with the generic alert and takes nothing.
        game.player.m_6034_(23.5, 64, 0.5);
        screen.m_6375_(CRAFT_X, CRAFT_Y, 0);
        assertTrue(texts(screen).contains(GENERIC));
        assertEquals(List.of(4, 4, 1), counts(game));
        assertEquals(1, drops(game).size());
    }

    @Test
    void craftAllCraftsWhatTheInventoryAllowsOncePerTickAndAnswersTheScreen() {
        TestGame game = TestGame.start();
        Screen screen = open(game);
        TableNetworking.sendCraftAll(0);
        assertTrue(texts(screen).contains(MATERIALS));

        game.server.tick();
        // Thirty-six, 36 and 9 cover exactly nine crafts of 4, 4 and 1, and a single Craft All
        // packet runs all of them, leaving nothing.
        give(game, 36, 36, 9);
        TableNetworking.sendCraftAll(0);
        assertEquals(List.of(2, 2, 2, 2, 2, 2, 2, 2, 2), drops(game));
        assertEquals(List.of(0, 0, 0), counts(game));
        assertFalse(texts(screen).contains(MATERIALS));

        // A second craft in the same tick, by either packet, does nothing.
        give(game, 8, 8, 2);
        // Craft All has already used this tick's craft, so both packets are ignored and the new 8,
        // 8, 2 stay. After the next tick only the first of the two Craft packets succeeds, giving
        // 10 drops and 4, 4, 1.
        TableNetworking.sendCraftAll(0);
        TableNetworking.sendCraft(0);
        assertEquals(9, drops(game).size());
        assertEquals(List.of(8, 8, 2), counts(game));
        game.server.tick();
        TableNetworking.sendCraft(0);
        TableNetworking.sendCraft(0);
        assertEquals(10, drops(game).size());
        assertEquals(List.of(4, 4, 1), counts(game));
    }

    @Test
    void shortfallTakesNothingCreativeTakesNothingAndCraftsOnceUnknownRecipeFails() {
        TestGame game = TestGame.start();
        Screen screen = open(game);
        give(game, 8, 8, 0);
        // Eight string and 8 leather with no obsidian fall short, so Craft All takes nothing at
        // all, not even the string and leather, and shows the materials alert.
        TableNetworking.sendCraftAll(0);
        assertTrue(texts(screen).contains(MATERIALS));
        assertEquals(List.of(8, 8, 0), counts(game));
        assertEquals(List.of(), drops(game));

        game.server.tick();
        // Ten is outside the recipe list, so the server answers with the generic alert rather than
        // the materials one.
        TableNetworking.sendCraft(10);
        assertTrue(texts(screen).contains(GENERIC));

        // Creative: the screen offers one craft (not two), which takes nothing; craft all also crafts once.
        give(game, 0, 0, 2);
        game.player.m_143403_(GameType.CREATIVE);
        game.server.tick();
        GuiGraphics g = draw(screen);
        assertTrue(g.texts.stream().anyMatch(t -> t.text().equals("2") && t.color() == 0xFF5CB66C));
        screen.m_6375_(CRAFT_X, CRAFT_Y, 0);
        game.server.tick();
        TableNetworking.sendCraftAll(0);
        // The button click and Craft All, each on its own tick, yield one drop of 2 apiece, and
        // the inventory still holds 8, 8, 2.
        assertEquals(List.of(2, 2), drops(game));
        assertEquals(List.of(8, 8, 2), counts(game));
    }

    @Test
    void tabsAndListSelectRecipesScrollIsClampedPreviewTakesDragsAndCloseCloses() {
        TestGame game = TestGame.start();
        Screen screen = open(game);
        // The second row of the opening tab shows the paint can description. The tab headers sit
        // at y 50, with the one at x 161 listing the vest, pants and boots.
        screen.m_6375_(LIST_X, ROW0_Y + ROW, 0);
        assertTrue(texts(screen).contains("Paints a tactical vest"));
        assertTrue(screen.m_6375_(161, 50, 0));
        List<String> texts = texts(screen);
        assertTrue(texts.containsAll(List.of("Born Again Vest:", "Tactical Vest", "Combat Pants", "Tactical Boots", "0 / 6")), texts::toString);
        screen.m_6375_(LIST_X, ROW0_Y + 2 * ROW, 0);
        assertTrue(texts(screen).contains("Tactical boots that"));

        // Plates: the five rows all fit, so scrolling down must not shift the rows that clicks hit.
        screen.m_6375_(261, 50, 0);
        assertTrue(texts(screen).contains("Base ballistic plate."));
        screen.m_6375_(LIST_X, ROW0_Y + 4 * ROW, 0);
        assertTrue(texts(screen).contains("Netherite ballistic plate."));
        // Each of three downward scrolls is taken by the list. The click on row 1 still selects
        // the iron plate, so with all five plate rows visible the offset stays at zero.
        for (int i = 0; i < 3; i++) assertTrue(screen.m_6050_(LIST_X, ROW0_Y, -1));
        screen.m_6375_(LIST_X, ROW0_Y + ROW, 0);
        assertTrue(texts(screen).contains("Iron ballistic plate."));

        // The preview: a press there starts a drag until release; the reset button inside it does not.
        assertTrue(screen.m_6375_(250, 200, 0));
        assertTrue(screen.m_7979_(260, 205, 0, 10, 5));
        assertTrue(screen.m_6348_(260, 205, 0));
        assertFalse(screen.m_7979_(270, 210, 0, 10, 5));
        assertTrue(screen.m_6375_(414, 127, 0));
        assertFalse(screen.m_7979_(420, 130, 0, 6, 3));
        // A scroll over the preview is taken, while one at y 20, above the body that starts at y
        // 64, is not.
        assertTrue(screen.m_6050_(250, 200, 1));
        assertFalse(screen.m_6050_(300, 20, 1));

        // The close button at 610,20 clears the current screen.
        screen.m_6375_(610, 20, 0);
        assertNull(Minecraft.m_91087_().f_91080_);
    }
}
