/*
 * Posts TACZ pre-hurt gun events on the Forge bus with TACZ loaded and reads back the damage the
 * mod's handlers leave: plate and armour cuts chained with wear on each worn piece, no change for
 * client-side events, and ricochet cancelling at or under a configured threshold. It also checks
 * that blast cuts, plate breaking and piglin calm still work with TACZ present.
 */
package com.obdatia.punishertacz;

import static com.obdatia.punishertacz.BallisticPlateTest.TIERS;
import static com.obdatia.punishertacz.TestGame.config;
import static com.obdatia.punishertacz.BallisticPlateTest.wear;
import static org.junit.jupiter.api.Assertions.*;

import com.tacz.guns.api.event.common.EntityHurtByGunEvent;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.LogicalSide;

import org.junit.jupiter.api.Test;

class BulletProtectionTest {

    /**
     * Fires a pre-hurt event for an ak47 hit of this amount with no attacker on the given side,
     * and returns it so the test can read the base amount and cancel flag the handlers left.
     */
    static EntityHurtByGunEvent.Pre shot(LivingEntity hurt, float amount, LogicalSide side) {
        EntityHurtByGunEvent.Pre event = new EntityHurtByGunEvent.Pre(hurt, null, new ResourceLocation("tacz", "ak47"), amount, side);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    static ItemStack put(TestGame game, EquipmentSlot slot, String id) {
        ItemStack stack = new ItemStack(TestGame.item(id));
        game.player.m_8061_(slot, stack);
        return stack;
    }

    /**
     * Paths of all sounds the test level has recorded, used to see which sound, if any, a hit
     * played.
     */
    static List<String> sounds(TestGame game) {
        return game.level().sounds.stream().map(s -> s.id().m_135815_()).toList();
    }

    @Test
    void bulletChainsPlateAndArmourAndWearsEachPiece() {
        TestGame game = TestGame.start("tacz");
        // gold wears 1.25 times faster: 3.5 blocked gives ceil(3.5) = 4
        ItemStack gold = wear(game.player, TIERS[2]);
        // Gold blocks 35% of bullet damage, so 10 becomes 6.5.
        assertEquals(6.5f, shot(game.player, 10, LogicalSide.SERVER).getBaseAmount(), 1e-5);
        assertEquals(4, gold.m_41773_());

        ItemStack plate = wear(game.player, TIERS[1]);
        List<ItemStack> worn = List.of(plate, put(game, EquipmentSlot.CHEST, "tactical_vest"),
                put(game, EquipmentSlot.LEGS, "combat_pants"), put(game, EquipmentSlot.FEET, "tactical_boots"));

        EntityHurtByGunEvent.Pre hit = shot(game.player, 10, LogicalSide.SERVER);
        // The iron plate cuts 10 to 7 and the vest, pants and boots take that down to 2.3625; the
        // plate and vest each wear 3, the pants and boots 1.
        assertEquals(2.3625f, hit.getBaseAmount(), 1e-5);
        assertEquals(List.of(3, 3, 1, 1), worn.stream().map(ItemStack::m_41773_).toList());

        // A client-side event stays at 10 and adds no wear, so the cuts and wear happen on server
        // events only.
        EntityHurtByGunEvent.Pre client = shot(game.client(), 10, LogicalSide.CLIENT);
        assertEquals(10f, client.getBaseAmount());
        assertEquals(List.of(3, 3, 1, 1), worn.stream().map(ItemStack::m_41773_).toList());
    }

    @Test
    void ricochetRollsOnlyAtOrUnderTheThresholdWithNetheriteBonus() {
        TestGame game = TestGame.start("tacz");
        // Threshold 4.5, a sure roll and no netherite bonus make the outcome depend only on
        // whether the cut damage is at or under 4.5; the finally restores 2.0, 0.35 and 0.15.
        config("threshold", 4.5);
        config("chance", 1.0);
        config("netheriteBonus", 0.0);
        try {
            // With nothing worn a 1-damage shot is neither cut nor cancelled, so no roll happens
            // without armour.
            EntityHurtByGunEvent.Pre bare = shot(game.player, 1, LogicalSide.SERVER);
            assertFalse(bare.isCanceled());
            assertEquals(1f, bare.getBaseAmount());
            put(game, EquipmentSlot.CHEST, "tactical_vest");
            // The vest halves 10 to 5, above 4.5, so no roll and no sound; 9 halves to 4.5, at the
            // threshold, and is cancelled with the anvil-land sound.
            EntityHurtByGunEvent.Pre above = shot(game.player, 10, LogicalSide.SERVER);
            assertEquals(5f, above.getBaseAmount());
            assertEquals(List.of(), sounds(game));
            assertTrue(shot(game.player, 9, LogicalSide.SERVER).isCanceled());
            assertEquals(List.of("block.anvil.land"), sounds(game));

            config("chance", 0.0);
            config("netheriteBonus", 1.0);
            // With chance 0 and only the vest, 9 cut to 4.5 is kept, so the netherite bonus does
            // not apply to the vest alone.
            EntityHurtByGunEvent.Pre kept = shot(game.player, 9, LogicalSide.SERVER);
            assertEquals(4.5f, kept.getBaseAmount());
            game.player.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
            // The netherite plate alone blocks 55%: 10 becomes 4.5 and, with the bonus of 1, is
            // cancelled, while 20 becomes 9, above the threshold, and goes through.
            wear(game.player, TIERS[4]);
            assertTrue(shot(game.player, 10, LogicalSide.SERVER).isCanceled());
            assertEquals(9f, shot(game.player, 20, LogicalSide.SERVER).getBaseAmount());
        } finally {
            config("threshold", 2.0);
            config("chance", 0.35);
            config("netheriteBonus", 0.15);
        }
    }

    @Test
    void withTaczBulletHandlerAloneCutsBlastsAndCalmsPiglins() {
        TestGame game = TestGame.start("tacz");
        // Same blast cases as without TACZ: diamond and netherite cut and wear, gold does neither.
        Object[][] cases = {{TIERS[3], 8f, 2}, {TIERS[4], 7f, 3}, {TIERS[2], 10f, 0}};
        for (Object[] c : cases) {
            ItemStack plate = wear(game.player, (String) c[0]);
            game.player.m_21153_(20);
            game.player.m_6469_(new DamageSource("minecraft:explosion", null), 10);
            assertEquals(20 - (float) c[1], game.player.m_21223_(), 1e-4, (String) c[0]);
            assertEquals(c[2], plate.m_41773_());
        }
        // a worn-out plate breaks: the slot empties and the break sound plays
        ItemStack plate = wear(game.player, TIERS[3]);
        // Damage 699 of the diamond plate's 700 means the 2 wear from the next blast breaks it,
        // leaving an empty stack.
        plate.m_41721_(699);
        game.player.m_6469_(new DamageSource("minecraft:explosion", null), 10);
        assertTrue(plate.m_41619_());
        assertEquals(List.of("entity.item.break"), sounds(game));

        // Piglin results are the same as when TACZ is not loaded.
        assertEquals(List.of(true, true, false, false, false, false, true), BallisticPlateTest.piglinTargets(game));
    }
}
