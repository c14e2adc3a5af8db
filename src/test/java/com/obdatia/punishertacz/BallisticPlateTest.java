/*
 * Checks the five ballistic plate tiers worn in the Curios plate slot: durability, toughness and
 * armour modifiers, tooltips, which enchantments apply, the netherite fire resistance kept up by
 * the server tick, and the blast cut, plate wear and piglin calm applied when the game is started
 * without TACZ. wear and piglinTargets are shared with BulletProtectionTest, which repeats the
 * blast and piglin checks with TACZ loaded.
 */
package com.obdatia.punishertacz;

import static com.obdatia.punishertacz.TestGame.config;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

class BallisticPlateTest {
    /**
     * Tier ids from weakest to strongest; the per-tier tables in the tests follow this order by
     * index.
     */
    static final String[] TIERS = {"ballistic_plate", "ballistic_plate_iron", "ballistic_plate_gold", "ballistic_plate_diamond", "ballistic_plate_netherite"};

    /**
     * Puts the plate with this id, or an empty stack for null, into slot 0 of the entity's plate
     * slot and returns the very stack placed, so callers can read its damage afterwards.
     */
    static ItemStack wear(LivingEntity entity, String id) {
        ItemStack plate = id == null ? ItemStack.f_41583_ : new ItemStack(TestGame.item(id));
        TestGame.plateSlot(entity).setStackInSlot(0, plate);
        return plate;
    }

    /** Whether a new piglin may target the player: per tier, then gold after another piglin or the player hurt it. */
    static List<Boolean> piglinTargets(TestGame game) {
        List<Boolean> out = new ArrayList<>();
        // The two gold_ cases wear the gold plate and first hurt the piglin by 1, from a second
        // piglin or from the player; every other case wears its own tier.
        for (String tier : List.of(TIERS[0], TIERS[1], TIERS[2], TIERS[3], TIERS[4], "gold_by_piglin", "gold_by_player")) {
            wear(game.player, tier.startsWith("gold_") ? TIERS[2] : tier);
            // A new piglin is made and added each round, so no earlier target or hurt carries into
            // the next result.
            Piglin piglin = new Piglin(game.level());
            game.level().m_7967_(piglin);
            if (tier.startsWith("gold_")) piglin.m_6469_(new DamageSource("minecraft:mob_attack",
                    tier.endsWith("player") ? game.player : new Piglin(game.level())), 1);
            // The recorded entry is whether the piglin's target is still the player after being
            // asked to target it, which a calming plate can stop.
            piglin.m_6710_(game.player);
            out.add(piglin.m_5448_() == game.player);
        }
        return out;
    }

    @Test
    void eachTierHasItsDurabilityCuriosModifiersAndTooltip() {
        TestGame game = TestGame.start();
        // Per-tier expectations in TIERS order: durability, toughness, and the tooltip lines that
        // follow the two common ones.
        int[] durability = {240, 400, 320, 700, 1000};
        double[] toughness = {2, 3, 4, 6, 8};
        String piglin = "Piglins stay neutral", full = "Fills the armor bar";
        String[][] extra = {{}, {}, {piglin, "Gold is soft: wears faster"}, {piglin, "Reduces explosion damage by 20%", full},
                {piglin, "Reduces explosion damage by 30%", full, "Fire resistance while worn"}};
        // One random id is handed to the curio and must come back on its toughness modifier, named
        // punishment_plate_toughness and adding the tier's toughness.
        UUID uuid = UUID.randomUUID();
        for (int i = 0; i < 5; i++) {
            ItemStack plate = new ItemStack(TestGame.item(TIERS[i]));
            ICurioItem curio = (ICurioItem) plate.m_41720_();
            // Context for slot 0 of the punishment_plate slot, worn by the player.
            SlotContext slot = new SlotContext("punishment_plate", game.player, 0, false, true);
            var modifiers = curio.getAttributeModifiers(slot, uuid, plate);
            assertEquals(durability[i], plate.m_41776_());
            assertEquals(List.of(new AttributeModifier(uuid, "punishment_plate_toughness", toughness[i], AttributeModifier.Operation.ADDITION)),
                    List.copyOf(modifiers.get(Attributes.f_22285_)));
            // Only the diamond and netherite tiers, index 3 and up, add armour, 7 points each,
            // matching their Fills the armor bar line.
            assertEquals(i >= 3 ? List.of(7.0) : List.of(), modifiers.get(Attributes.f_22284_).stream().map(AttributeModifier::m_22218_).toList());
            // A plate cannot be equipped by using it from the hand.
            assertFalse(curio.canEquipFromUse(slot, plate));

            List<Component> tooltip = new ArrayList<>();
            plate.m_41720_().m_7373_(plate, game.level(), tooltip, TooltipFlag.f_256752_);
            // Bullet block percentages per tier are 20, 30, 35, 45 and 55; toughness is a double,
            // so the iron line must read +3.0.
            List<String> expected = new ArrayList<>(List.of("Blocks " + new int[] {20, 30, 35, 45, 55}[i] + "% of bullet damage",
                    "Armor toughness: +" + toughness[i]));
            expected.addAll(List.of(extra[i]));
            assertEquals(expected, tooltip.stream().map(Component::getString).toList());
        }
    }

    /**
     * Builds an enchanted book holding each given enchantment at level 1, kept in the given order.
     */
    static ItemStack book(Enchantment... enchantments) {
        ItemStack book = new ItemStack(TestGame.item("minecraft:enchanted_book"));
        Map<Enchantment, Integer> levels = new LinkedHashMap<>();
        for (Enchantment e : enchantments) levels.put(e, 1);
        EnchantmentHelper.m_44865_(levels, book);
        return book;
    }

    @Test
    void onlyUnbreakingAndMendingApplyAtTheTableAndFromBooks() {
        TestGame.start();
        ItemStack plate = new ItemStack(TestGame.item("ballistic_plate_iron"));
        Item item = plate.m_41720_();
        // The first two enchantments pass at the table and the third is refused; a book counts
        // only when each enchantment on it is allowed, so one refused entry rejects the whole
        // book.
        assertTrue(item.m_8120_(plate));
        assertTrue(item.canApplyAtEnchantingTable(plate, Enchantments.f_44986_) && item.canApplyAtEnchantingTable(plate, Enchantments.f_44962_));
        assertFalse(item.canApplyAtEnchantingTable(plate, Enchantments.f_44965_));
        assertTrue(item.isBookEnchantable(plate, book(Enchantments.f_44986_, Enchantments.f_44962_)));
        assertFalse(item.isBookEnchantable(plate, book(Enchantments.f_44962_, Enchantments.f_44965_)));
    }

    @Test
    void wornNetheritePlateKeepsFireResistanceOnTheServerWhileConfigured() {
        TestGame game = TestGame.start();
        // Diamond on the server player and netherite on the client entity, each ticked on its own
        // side: neither ends with fire resistance, so a client-side netherite plate grants none.
        wear(game.player, TIERS[3]);
        wear(game.client(), TIERS[4]);
        game.server.tick();
        CuriosApi.tick(game.client());
        assertFalse(game.player.m_21023_(MobEffects.f_19607_) || game.client().m_21023_(MobEffects.f_19607_));

        wear(game.player, TIERS[4]);
        // After 100 ticks wearing netherite the effect stands at 40 ticks, so it is refreshed to
        // 40 rather than growing.
        game.server.tick(100);
        MobEffectInstance fire = game.player.m_21124_(MobEffects.f_19607_);
        assertEquals(40, fire.m_19557_());
        assertFalse(fire.m_19571_());
        // Taking the plate off leaves the last 40 ticks to run out: still there after 39, gone on
        // the 40th.
        wear(game.player, null);
        game.server.tick(39);
        assertTrue(game.player.m_21023_(MobEffects.f_19607_));
        game.server.tick();
        assertFalse(game.player.m_21023_(MobEffects.f_19607_));

        // With the option off even a freshly worn netherite plate gives nothing; the finally
        // restores it for later tests.
        config("netheriteFireResistance", false);
        try {
            wear(game.player, TIERS[4]);
            game.server.tick();
            assertFalse(game.player.m_21023_(MobEffects.f_19607_));
        } finally {
            config("netheriteFireResistance", true);
        }
    }

    @Test
    void withoutTaczCoreHandlerCutsBlastsAndCalmsPiglins() {
        TestGame game = TestGame.start();
        // plate, damage type, health lost from 10, plate wear
        Object[][] cases = {{TIERS[3], "minecraft:explosion", 8f, 2}, {TIERS[4], "minecraft:player_explosion", 7f, 3},
                {TIERS[2], "minecraft:explosion", 10f, 0}, {TIERS[4], "minecraft:mob_attack", 10f, 0}};
        // Health starts at 20 and each hit deals 10: diamond's 20% blast cut loses 8 and wears 2,
        // netherite's 30% loses 7 and wears 3, while gold and a non-blast hit take the full 10
        // with no wear.
        for (Object[] c : cases) {
            ItemStack plate = wear(game.player, (String) c[0]);
            game.player.m_21153_(20);
            game.player.m_6469_(new DamageSource((String) c[1], null), 10);
            assertEquals(20 - (float) c[2], game.player.m_21223_(), 1e-4, (String) c[0]);
            assertEquals(c[3], plate.m_41773_());
        }
        // Basic and iron plates let piglins target the player; gold, diamond and netherite keep
        // them neutral, as does gold after another piglin hit it, but not after the player did.
        assertEquals(List.of(true, true, false, false, false, false, true), piglinTargets(game));
    }
}
