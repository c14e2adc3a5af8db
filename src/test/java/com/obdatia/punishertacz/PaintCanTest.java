/*
 * Drives the paint can interaction on an armor stand through the Forge event bus and the test
 * server's tick loop. Each test builds a world with stand(), posts an EntityInteract with click()
 * and then advances ticks. claimed() tells whether the handler took the click, and sounds and
 * particles are read as offsets from the world time of the click. The vest is converted on the
 * 12th tick, effects run on to tick 24, and the sequence stops when the can or the chest changes.
 */
package com.obdatia.punishertacz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.LongStream;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.junit.jupiter.api.Test;

class PaintCanTest {

    /** A new world whose stand wears the given chest item with a tag, its player holding a can (they stack to 1). */
    private static ArmorStand stand(TestGame game, String chest) {
        // The stand is placed two blocks east of the player, who joins at x 0.5, so it is within
        // reach for the click.
        ArmorStand stand = new ArmorStand(game.level(), 2.5, 64, 0.5);
        ItemStack stack = new ItemStack(TestGame.item(chest));
        // The tag is set before conversion so the test can check that the painted vest keeps it.
        stack.m_41784_().m_128359_("Owner", "Frank");
        stand.m_8061_(EquipmentSlot.CHEST, stack);
        game.level().m_7967_(stand);
        game.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TestGame.item("white_paint_can")));
        return stand;
    }

    private static PlayerInteractEvent.EntityInteract click(Player player, ArmorStand stand) {
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, stand);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    private static boolean claimed(PlayerInteractEvent event) {
        // A taken click both cancels the event and sets SUCCESS, and checking both keeps a merely
        // canceled event from counting.
        return event.isCanceled() && event.getCancellationResult() == InteractionResult.SUCCESS;
    }

    /** The sounds played since the click, as "name@ticks after the click". */
    private static List<String> sounds(TestGame game, long click) {
        // Each entry's time is made relative to the click, so the first tick afterwards reads as
        // 1. For example, a release heard at click + 19 becomes paint_can_release@19.
        return game.level().sounds.stream().map(s -> s.id().m_135815_() + "@" + (s.time() - click)).toList();
    }

    private static String chest(ArmorStand stand) {
        return TestGame.item("tactical_vest_painted") == stand.m_6844_(EquipmentSlot.CHEST).m_41720_() ? "painted" : "not painted";
    }

    private static int cans(TestGame game) { return game.player.m_21120_(InteractionHand.MAIN_HAND).m_41613_(); }

    @Test
    void paintingAStandsVestUsesUpTheCanAtTheTwelfthTickAndRunsTheSequenceToItsEnd() {
        TestGame game = TestGame.start();
        ArmorStand stand = stand(game, "tactical_vest");
        long click = game.level().m_46467_();

        assertTrue(claimed(click(game.player, stand)));
        // After 11 ticks nothing has changed yet; the single tick that follows is the 12th, on
        // which the vest is swapped and the can used up.
        game.server.tick(11);
        assertEquals("not painted", chest(stand));
        assertEquals(1, cans(game));
        game.server.tick();
        assertEquals("painted", chest(stand));
        assertEquals("Frank", stand.m_6844_(EquipmentSlot.CHEST).m_41783_().m_128461_("Owner"));
        assertTrue(game.player.m_21120_(InteractionHand.MAIN_HAND).m_41619_());
        assertTrue(TestGame.hasAdvancement(game.player, "paint"));
        game.server.tick(13);
        // The 13 further ticks bring the total to 25, past the release at 19 and the last particle
        // at 24.
        assertEquals(List.of("paint_can_press@1", "paint_can_spray@2", "paint_can_release@19"), sounds(game, click));
        // Spray from the hand (3 puffs a tick, ticks 1..17) and mist at the chest (cloud and ash, ticks 4..23).
        List<Long> ash = game.level().particles.stream().filter(p -> p.id().m_135815_().equals("white_ash")).map(p -> p.time() - click).toList();
        List<Long> cloud = game.level().particles.stream().filter(p -> p.id().m_135815_().equals("cloud")).map(p -> p.time() - click).toList();
        // Cloud readings fall once per tick from 5 through 24, which is 20 in all. Ash adds 3 per
        // tick over 17 spray ticks plus one per mist tick, so 51 + 20 = 71, running from tick 2 to
        // tick 24.
        assertEquals(LongStream.rangeClosed(5, 24).boxed().toList(), cloud);
        assertEquals(3 * 17 + 20, ash.size());
        assertEquals(List.of(2L, 24L), List.of(ash.get(0), ash.get(ash.size() - 1)));

        // Done after tick 24: a fresh vest on the same stand can be painted again.
        stand.m_8061_(EquipmentSlot.CHEST, new ItemStack(TestGame.item("tactical_vest")));
        game.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TestGame.item("white_paint_can")));
        // Offsets are taken from a new base time, so sounds left from the first run fall at
        // negative offsets and cannot match press@1.
        long again = game.level().m_46467_();
        assertTrue(claimed(click(game.player, stand)));
        game.server.tick();
        assertTrue(sounds(game, again).contains("paint_can_press@1"), sounds(game, again).toString());
    }

    @Test
    void aClickWithoutAConvertibleChestOrACanIsLeftAloneAndTheClientOnlyClaimsIt() {
        TestGame game = TestGame.start();
        // Kevlar is not convertible, so the click passes through uncanceled even though the player
        // holds a can.
        assertFalse(click(game.player, stand(game, "kevlar")).isCanceled());
        ArmorStand stand = stand(game, "tactical_vest");
        game.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TestGame.item("kevlar")));
        assertFalse(click(game.player, stand).isCanceled());

        stand = stand(game, "tactical_vest");
        // The client player's click is claimed, yet 12 ticks later the vest is unchanged and no
        // sound has played, so the client side does not run the sequence.
        assertTrue(claimed(click(game.client(), stand)));
        game.server.tick(12);
        assertEquals("not painted", chest(stand));
        assertEquals(List.of(), game.level().sounds);
    }

    @Test
    void creativeKeepsTheCanAndARepeatClickDoesNotRestart() {
        TestGame game = TestGame.start();
        game.player.m_143403_(GameType.CREATIVE);
        ArmorStand stand = stand(game, "tactical_vest");
        long click = game.level().m_46467_();
        click(game.player, stand);
        game.server.tick(5);
        // The repeat click at tick 5 is still claimed. The single press, spray and release below
        // are timed from the first click, which shows the sequence was not restarted.
        assertTrue(claimed(click(game.player, stand)));
        game.server.tick(7);
        assertEquals("painted", chest(stand));
        assertEquals(1, cans(game));
        game.server.tick(13);
        assertEquals(List.of("paint_can_press@1", "paint_can_spray@2", "paint_can_release@19"), sounds(game, click));
    }

    @Test
    void movingTheCanOrChangingTheChestAbortsTheSequence() {
        // 0: the can leaves the hand; 1: the vest is swapped for kevlar before the swap; 2: the painted vest is taken off after it.
        for (int c = 0; c < 3; c++) {
            TestGame game = TestGame.start();
            ArmorStand stand = stand(game, "tactical_vest");
            long click = game.level().m_46467_();
            click(game.player, stand);
            // Case 2 waits 14 ticks, past the conversion at tick 12. The other two cases act at
            // tick 5, before it.
            int ticks = c == 2 ? 14 : 5;
            game.server.tick(ticks);
            if (c == 0) game.player.m_150109_().f_35977_ = 1;
            else stand.m_8061_(EquipmentSlot.CHEST, c == 1 ? new ItemStack(TestGame.item("kevlar")) : ItemStack.f_41583_);
            game.server.tick(20);
            assertEquals(List.of("paint_can_press@1", "paint_can_spray@2"), sounds(game, click), "case " + c);
            // The last particle falls exactly on the tick of the change, so no effect is emitted
            // after it.
            assertEquals(click + ticks, game.level().particles.get(game.level().particles.size() - 1).time(), "case " + c);
            // When the sequence stops before conversion (cases 0 and 1), the can stays in the
            // first inventory stack. In case 2 the can was already used up at tick 12.
            assertEquals(c == 2 ? 0 : 1, game.player.m_150109_().f_35974_.get(0).m_41613_(), "case " + c);
        }
    }
}
