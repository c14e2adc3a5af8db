/*
 * Tests the ballistic plate insert. A right click with a plate, posted as a RightClickItem event
 * from the client player, starts a 25-tick countdown on the server. The countdown is marked by
 * PGPlateInsertActive in the player's persistent data, and at its end one plate moves from the
 * hand into the punishment_plate Curios slot. On the client, Punchy's insert clip plays when that
 * mod is enabled, and the arm swings when it is not. The tests also cover stops when the tier
 * changes or the slot fills, refused starts, and creative mode keeping the held plate.
 */
package com.obdatia.punishertacz;

import static org.junit.jupiter.api.Assertions.*;

import com.obdatia.punishertacz.event.PlateEquipHandler;
import com.obdatia.punishertacz.network.PlateNetworking;
import com.obdatia.punishertacz.network.StartPlateInsertPacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.junit.jupiter.api.Test;

import punchy.client.animation.PunchyAnimationManager;
import punchy.config.PunchyConfig;

class PlateEquipTest {
    static final InteractionHand MAIN = InteractionHand.MAIN_HAND, OFF = InteractionHand.OFF_HAND;

    static PlayerInteractEvent.RightClickItem click(Player player, InteractionHand hand) {
        PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(player, hand);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    /**
     * Returns the very stack placed in the hand, so tests can watch its count drop when the insert
     * takes a plate.
     */
    static ItemStack plate(TestGame game, InteractionHand hand, String tier, int count) {
        ItemStack stack = new ItemStack(TestGame.item("ballistic_plate_" + tier), count);
        game.player.m_21008_(hand, stack);
        return stack;
    }

    static Object clip() { return PunchyAnimationManager.POSE_HANDLER.getCurrentClip(); }

    /**
     * The insert counts as running by the PGPlateInsertActive entry in persistent data; the first
     * test also expects all persistent data to be empty once the insert is done.
     */
    static boolean running(TestGame game) { return game.player.getPersistentData().m_128441_("PGPlateInsertActive"); }

    @Test
    void rightClickWithAPlateInsertsItAfterTheCountdownWithPunchysClip() {
        TestGame game = TestGame.start();
        PunchyConfig.setModEnabled(true);
        ItemStack held = plate(game, MAIN, "iron", 2);

        // The click comes from the client player, and the event is canceled with SUCCESS because
        // the handler claims it.
        PlayerInteractEvent.RightClickItem event = click(game.client(), MAIN);
        assertTrue(event.isCanceled());
        assertEquals(InteractionResult.SUCCESS, event.getCancellationResult());
        assertEquals("punishment_gear_plate_insert", String.valueOf(clip()));
        // With Punchy enabled the clip takes the place of the arm swing, so the client player is
        // not swinging.
        assertFalse(game.client().f_20911_);

        // After 24 ticks the slot is still empty and the hand still holds 2. The 25th tick inserts
        // one plate and leaves 1 in the hand.
        game.server.tick(24);
        assertTrue(TestGame.plateSlot(game.player).getStackInSlot(0).m_41619_());
        assertEquals(2, held.m_41613_());
        game.server.tick();
        assertEquals(TestGame.item("ballistic_plate_iron"), TestGame.plateSlot(game.player).getStackInSlot(0).m_41720_());
        assertEquals(1, TestGame.plateSlot(game.player).getStackInSlot(0).m_41613_());
        assertEquals(1, held.m_41613_());
        // The flag stays set for 8 ticks after the insert and clears on the 9th, which is 34 ticks
        // after the click.
        game.server.tick(8);
        assertTrue(running(game));
        game.server.tick();
        assertTrue(game.player.getPersistentData().m_128431_().isEmpty(), game.player.getPersistentData().m_128431_().toString());
        assertEquals(1, held.m_41613_());
    }

    @Test
    void aTierSwapOrAFilledSlotBeforeTheInsertCancelsWithAStop() {
        TestGame game = TestGame.start();
        PunchyConfig.setModEnabled(true);
        plate(game, MAIN, "iron", 1);
        click(game.client(), MAIN);
        // Another player nearby cancels an insert the same way: that stop leaves the local clip playing.
        ServerPlayer alba = game.server.join("Alba", 1.5, 64, 0.5);
        alba.m_21008_(MAIN, new ItemStack(TestGame.item("ballistic_plate_iron")));
        PlateEquipHandler.beginServer(alba, MAIN.ordinal());
        game.server.tick(5);
        alba.m_21008_(MAIN, new ItemStack(TestGame.item("ballistic_plate_gold")));
        game.server.tick(5);
        assertFalse(alba.getPersistentData().m_128471_("PGPlateInsertActive"));
        assertNotNull(clip());
        // The local player's switch from iron to gold is noticed on the next tick: the clip stops
        // and the flag clears. Over 30 more ticks nothing is inserted and the gold stack keeps its
        // count.
        ItemStack gold = plate(game, MAIN, "gold", 1);
        game.server.tick();
        assertNull(clip());
        assertFalse(running(game));
        game.server.tick(30);
        assertTrue(TestGame.plateSlot(game.player).getStackInSlot(0).m_41619_());
        assertEquals(1, gold.m_41613_());

        click(game.client(), MAIN);
        assertNotNull(clip());
        ItemStack worn = new ItemStack(TestGame.item("ballistic_plate_diamond"));
        // Filling the slot during the countdown cancels it, and the diamond stack already there is
        // left as the same object.
        TestGame.plateSlot(game.player).setStackInSlot(0, worn);
        game.server.tick(25);
        assertNull(clip());
        assertFalse(running(game));
        assertSame(worn, TestGame.plateSlot(game.player).getStackInSlot(0));
        assertEquals(1, gold.m_41613_());
    }

    @Test
    void startIsRefusedWhileRunningWithTheSlotTakenOrWithoutAPlateInThatHand() {
        TestGame game = TestGame.start();
        ItemStack held = plate(game, MAIN, "iron", 3);
        // Not a plate, a server-side click, a hand without a plate, a bad hand index.
        game.player.m_21008_(OFF, new ItemStack(TestGame.item("kevlar")));
        assertFalse(click(game.client(), OFF).isCanceled());
        // A click from the server-side player is canceled but starts nothing.
        assertTrue(click(game.player, MAIN).isCanceled());
        assertFalse(running(game));
        // Index 1 points at the off hand, which holds kevlar, and index 2 is neither hand, so
        // neither packet starts an insert.
        PlateNetworking.sendStart(OFF.ordinal());
        assertFalse(running(game));
        PlateNetworking.CHANNEL.sendToServer(new StartPlateInsertPacket(2));
        assertFalse(running(game));

        // A second start while running: the plate still goes in 25 ticks after the first.
        click(game.client(), MAIN);
        game.server.tick(5);
        // A second click 5 ticks in does not reset the countdown. Twenty-five ticks after the
        // first click one plate is in, leaving 2 of 3, and the flag is clear 9 ticks later.
        click(game.client(), MAIN);
        game.server.tick(20);
        assertEquals(2, held.m_41613_());
        game.server.tick(9);
        assertFalse(running(game));

        // The slot holds the first plate: a new start is refused.
        click(game.client(), MAIN);
        assertFalse(running(game));
        game.server.tick(34);
        assertEquals(2, held.m_41613_());
    }

    @Test
    void withoutPunchyTheArmOfThatHandSwingsAndCreativeKeepsThePlate() {
        TestGame game = TestGame.start();
        // With Punchy off, the client swings the arm of the clicked hand, here the off hand. In
        // creative mode the slot is filled while the held count stays at 1.
        PunchyConfig.setModEnabled(false);
        game.player.m_143403_(GameType.CREATIVE);
        ItemStack held = plate(game, OFF, "netherite", 1);
        click(game.client(), OFF);
        assertTrue(game.client().f_20911_);
        assertEquals(OFF, game.client().f_20912_);
        game.server.tick(25);
        assertEquals(TestGame.item("ballistic_plate_netherite"), TestGame.plateSlot(game.player).getStackInSlot(0).m_41720_());
        assertEquals(1, held.m_41613_());
    }
}
