/*
 * Exercises Last Stand through lethal hits on server players wearing the painted or blood vest:
 * the revive state and buffs, the hunger that follows when the marker effect ends, the cooldown,
 * damage that bypasses it, the config switch, the blood vest's two daily uses kept through a
 * respawn clone, and the chance of a painted vest turning into a blood vest. Most checks start a
 * fresh TestGame so no earlier revive or cooldown gets in the way.
 */
package com.obdatia.punishertacz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.obdatia.punishertacz.registry.ModEffects;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.Test;

class LastStandTest {
    private static final String PAINTED = "tactical_vest_painted", BLOOD = "tactical_vest_blood";

    /** Puts the vest on, takes a lethal hit of the given damage type; true when the player lives on. */
    private static boolean stands(ServerPlayer p, String vest, String damageType) {
        // The vest is replaced on every call, and 100 damage is far over the player's health, so
        // only Last Stand can keep them alive.
        p.m_8061_(EquipmentSlot.CHEST, new ItemStack(TestGame.item(vest)));
        p.m_6469_(new DamageSource(damageType, null), 100);
        return p.m_6084_();
    }

    private static boolean stands(ServerPlayer p, String vest) {
        return stands(p, vest, "minecraft:mob_attack");
    }

    private static void assertEffect(ServerPlayer p, MobEffect effect, int amplifier, int duration) {
        MobEffectInstance instance = p.m_21124_(effect);
        assertNotNull(instance);
        assertEquals(amplifier, instance.m_19564_());
        assertEquals(duration, instance.m_19557_());
    }

    /**
     * A revive leaves 2 health, three vanilla effects at amplifier 1 and one at 0, all for 200
     * ticks, the mod's marker effect for 200 ticks, and the last_stand advancement.
     */
    private static void assertRevived(ServerPlayer p) {
        assertEquals(2.0F, p.m_21223_());
        assertEffect(p, MobEffects.f_19600_, 1, 200);
        assertEffect(p, MobEffects.f_19596_, 1, 200);
        assertEffect(p, MobEffects.f_19606_, 1, 200);
        assertEffect(p, MobEffects.f_19605_, 0, 200);
        assertEffect(p, ModEffects.LAST_STAND.get(), 0, 200);
        assertTrue(TestGame.hasAdvancement(p, "last_stand"));
    }

    /**
     * Makes a new player and posts a death clone from the old one, which is how per-player Last
     * Stand state reaches the respawned player.
     */
    private static ServerPlayer respawn(TestGame game, ServerPlayer old) {
        ServerPlayer p = new ServerPlayer(game.server, game.level(), "Frank");
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(p, old, true));
        return p;
    }

    @Test
    void paintedVestLastStandRevivesBuffsAndEndsInHunger() {
        TestGame game = TestGame.start();
        ServerPlayer p = game.player;
        // A long effect is put on first so the test can see the painted revive clear existing
        // effects.
        p.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 1000, 0));

        assertTrue(stands(p, PAINTED));
        assertRevived(p);
        assertFalse(p.m_21023_(MobEffects.f_19607_), "effects are cleared first");
        // The last recorded sound must be the mod's last_stand sound at volume 1.4.
        Level.Played sound = game.level().sounds.get(game.level().sounds.size() - 1);
        assertEquals("punishment_gear:last_stand", sound.id().toString());
        assertEquals(1.4F, sound.volume(), 1e-6);

        // No hunger during the 200-tick marker; on tick 200 the marker is gone and hunger at
        // amplifier 1 for 400 ticks takes its place.
        game.server.tick(199);
        assertFalse(p.m_21023_(MobEffects.f_19612_));
        game.server.tick();
        assertFalse(p.m_21023_(ModEffects.LAST_STAND.get()));
        assertEffect(p, MobEffects.f_19612_, 1, 400);

        // Removing every effect (milk) ends last_stand too; the hunger comes after the tick.
        TestGame other = TestGame.start();
        assertTrue(stands(other.player, PAINTED));
        // Clearing all effects ends the marker at once, and the hunger arrives only with the next
        // server tick.
        other.player.m_21219_();
        assertFalse(other.player.m_21023_(ModEffects.LAST_STAND.get()));
        other.server.tick();
        assertEffect(other.player, MobEffects.f_19612_, 1, 400);
    }

    @Test
    void deathsGoThroughOnCooldownFromBypassingSourcesAndWhenDisabled() {
        TestGame game = TestGame.start();
        long start = game.level().m_46467_();
        assertTrue(stands(game.player, PAINTED));
        // The cooldown runs on game time: 23999 ticks after a revive is still inside it, 24000 is
        // past it.
        game.level().m_46468_(start + 23999);
        assertFalse(stands(game.player, PAINTED), "within the cooldown");

        game = TestGame.start();
        assertTrue(stands(game.player, PAINTED));
        game.level().m_46468_(start + 24000);
        assertTrue(stands(game.player, PAINTED), "cooldown over");

        // out_of_world damage kills through either vest.
        assertFalse(stands(TestGame.start().player, PAINTED, "minecraft:out_of_world"));
        assertFalse(stands(TestGame.start().player, BLOOD, "minecraft:out_of_world"));

        // With Last Stand disabled the painted vest neither saves the player nor grants the
        // advancement; the finally turns it back on.
        TestGame.config("enabled", false);
        try {
            ServerPlayer p = TestGame.start().player;
            assertFalse(stands(p, PAINTED), "disabled");
            assertFalse(TestGame.hasAdvancement(p, "last_stand"));
        } finally {
            TestGame.config("enabled", true);
        }
    }

    @Test
    void bloodVestRevivesTwiceADayKeptThroughRespawnAndResetByANewDay() {
        TestGame game = TestGame.start();
        ServerPlayer p = game.player;
        p.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 1000, 0));

        assertTrue(stands(p, BLOOD));
        assertRevived(p);
        // Unlike the painted vest, the blood vest leaves the existing effect in place.
        assertTrue(p.m_21023_(MobEffects.f_19607_), "the blood vest clears no effects");
        assertTrue(stands(p, BLOOD));
        // Two saves in a day, then the third lethal hit kills.
        assertFalse(stands(p, BLOOD), "third death of the day");

        // The used count reaches the respawned player, so it dies at once; setting the time to
        // 24000 starts a new day and resets the count.
        ServerPlayer respawned = respawn(game, p);
        assertFalse(stands(respawned, BLOOD), "the count survives respawn");

        game.level().m_46468_(24000);
        assertTrue(stands(respawn(game, respawned), BLOOD), "a new day");
    }

    @Test
    void bloodReviveSkipsOnlyTheNextLastStandHunger() {
        TestGame game = TestGame.start();
        ServerPlayer p = game.player;
        // A blood revive gives no hunger when its 200 ticks end, but the painted revive after it
        // does, so the skip covers only that one revive.
        assertTrue(stands(p, BLOOD));
        game.server.tick(200);
        assertFalse(p.m_21023_(ModEffects.LAST_STAND.get()));
        assertFalse(p.m_21023_(MobEffects.f_19612_));

        assertTrue(stands(p, PAINTED));
        game.server.tick(200);
        assertEffect(p, MobEffects.f_19612_, 1, 400);
    }

    @Test
    void paintedVestLastStandSometimesTurnsItIntoABloodVest() {
        // The conversion is random, so up to 200 fresh revives are tried; the test passes on the
        // first conversion and fails only if none happens.
        for (int i = 0; i < 200; i++) {
            ServerPlayer p = TestGame.start().player;
            ItemStack vest = new ItemStack(TestGame.item(PAINTED));
            // An Owner tag and 150 damage go on the painted vest to see what a conversion carries
            // over.
            vest.m_41784_().m_128359_("Owner", "Frank");
            vest.m_41721_(150);
            p.m_8061_(EquipmentSlot.CHEST, vest);
            p.m_6469_(new DamageSource("minecraft:mob_attack", null), 100);
            assertTrue(p.m_6084_());

            ItemStack chest = p.m_6844_(EquipmentSlot.CHEST);
            // A vest that stays painted must not grant the no_no_no_wait_wait_wait advancement; a
            // converted one must keep its Owner tag, keep its damage in proportion to the doubled
            // durability, and grant it.
            if (chest.m_150930_(TestGame.item(PAINTED))) {
                assertFalse(TestGame.hasAdvancement(p, "no_no_no_wait_wait_wait"));
                continue;
            }
            assertEquals(TestGame.item(BLOOD), chest.m_41720_());
            assertEquals("Frank", chest.m_41783_().m_128461_("Owner"));
            assertEquals(300, chest.m_41773_(), "150 of 560 is 300 of 1120");
            assertTrue(TestGame.hasAdvancement(p, "no_no_no_wait_wait_wait"));
            return;
        }
        fail("no painted vest became a blood vest in 200 Last Stands");
    }
}
