/*
 * Gives the blood vest its own last stand and connects the painted vest's last stand to it.
 * onBloodLethal cancels a lethal death up to twice per game day, keeps that count in persistent
 * data, and sets a one-shot flag. shouldSkipHunger later consumes that flag so the hunger penalty
 * in LastStandHandler is skipped. onPaintedResolved runs after the other death handlers and, when
 * LastStandHandler fired this tick, may swap the painted vest for a blood vest. onClone carries
 * the daily counter over to the new player entity.
 */
package com.obdatia.punishertacz.event;

import com.obdatia.punishertacz.advancement.PunishmentAdvancements;
import com.obdatia.punishertacz.config.PunisherConfig;
import com.obdatia.punishertacz.registry.ModEffects;
import com.obdatia.punishertacz.registry.ModItems;
import com.obdatia.punishertacz.registry.ModSounds;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class BloodVestHandler {

    private BloodVestHandler() {}

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onBloodLethal(LivingDeathEvent event) {
        // Only server players are handled, and damage carrying the DamageTypeTags.f_268738_ tag is
        // let through so the death goes ahead.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (event.getSource().m_269533_(DamageTypeTags.f_268738_)) return;
        if (!player.m_6844_(EquipmentSlot.CHEST).m_150930_(ModItems.TACTICAL_VEST_BLOOD.get())) return;

        // The day index is the time value divided by 24000 ticks. For example, 50000 gives day 2,
        // and the counter resets once that value reaches 72000.
        long day = player.f_8924_.m_129783_().m_46467_() / 24000L;
        CompoundTag data = player.getPersistentData();
        // A stored day that differs from today resets the use count, so uses never carry over
        // between days.
        if (data.m_128454_("punishment_blood_last_stand_day") != day) {
            data.m_128356_("punishment_blood_last_stand_day", day);
            data.m_128405_("punishment_blood_last_stand_uses", 0);
        }
        int uses = data.m_128451_("punishment_blood_last_stand_uses");
        // Two rescues per day: uses 0 and 1 pass, so the third lethal hit on the same day kills
        // normally.
        if (uses >= 2) return;

        // Cancelling the death keeps the player alive. The skip flag set just below is read back
        // by shouldSkipHunger when the LAST_STAND effect added here ends.
        event.setCanceled(true);
        data.m_128405_("punishment_blood_last_stand_uses", uses + 1);
        data.m_128379_("punishment_blood_skip_hunger", true);
        player.m_21153_(2.0F);

        // All five effects use the configured duration. The LAST_STAND one ending is what makes
        // LastStandHandler call shouldSkipHunger.
        int dur = PunisherConfig.LAST_STAND_DURATION.get();
        player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, dur, 1));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, dur, 1));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, dur, 1));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, dur, 0));
        player.m_7292_(new MobEffectInstance(ModEffects.LAST_STAND.get(), dur, 0));

        if (PunisherConfig.LAST_STAND_SOUND_ENABLED.get()) {
            player.m_9236_().m_5594_(null, player.m_20183_(), ModSounds.LAST_STAND.get(), SoundSource.PLAYERS,
                    PunisherConfig.LAST_STAND_SOUND_VOLUME.get().floatValue(), 1.0F);
        }
        PunishmentAdvancements.onLastStand(player);
    }

    /**
     * LOWEST priority with receiveCanceled runs after the HIGHEST handlers and still sees an event
     * they cancelled. An uncancelled event means no last stand fired, so the method returns.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public static void onPaintedResolved(LivingDeathEvent event) {
        if (!event.isCanceled()) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!player.m_6844_(EquipmentSlot.CHEST).m_150930_(ModItems.TACTICAL_VEST_PAINTED.get())) return;
        // LastStandHandler writes the current time under this key when it fires. Equality
        // therefore means the painted vest's last stand happened on this very tick, not an earlier
        // one.
        long last = player.getPersistentData().m_128454_("punishment_last_stand_time");
        if (last != player.m_9236_().m_46467_()) return;
        // 15% roll: only a nextFloat below 0.15 goes on to the conversion.
        if (ThreadLocalRandom.current().nextFloat() >= 0.15F) return;
        ItemStack old = player.m_6844_(EquipmentSlot.CHEST);
        if (!old.m_150930_(ModItems.TACTICAL_VEST_PAINTED.get())) return;
        // The stack is saved to a tag and only its id is replaced, so the rest of its saved data
        // carries over to the blood vest.
        CompoundTag nbt = new CompoundTag();
        old.m_41739_(nbt);
        nbt.m_128359_("id", "punishment_gear:tactical_vest_blood");
        ItemStack converted = ItemStack.m_41712_(nbt);
        // Wear is scaled by the fraction of max durability used. For example, 100 of 400 on the
        // painted vest becomes 150 on a blood vest with 600.
        int damage = (int) Math.round(old.m_41773_() / (double) old.m_41776_() * converted.m_41776_());
        // Clamped to one below max, so a fully worn vest converts into one with a single point
        // left rather than one already at its limit.
        if (damage >= converted.m_41776_()) damage = converted.m_41776_() - 1;
        converted.m_41721_(damage);
        player.m_8061_(EquipmentSlot.CHEST, converted);
        PunishmentAdvancements.grant(player, "no_no_no_wait_wait_wait");
    }

    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        // Copies only the day and use count; the hunger-skip flag is not carried to the new
        // entity.
        CompoundTag old = event.getOriginal().getPersistentData();
        CompoundTag current = event.getEntity().getPersistentData();
        current.m_128356_("punishment_blood_last_stand_day", old.m_128454_("punishment_blood_last_stand_day"));
        current.m_128405_("punishment_blood_last_stand_uses", old.m_128451_("punishment_blood_last_stand_uses"));
    }

    /**
     * One-shot: returns true once per flag set and clears the flag as it reads it, so a later
     * LAST_STAND ending from the painted vest applies hunger again. Non-players always get false.
     */
    public static boolean shouldSkipHunger(LivingEntity entity) {
        if (entity instanceof Player player) {
            CompoundTag data = player.getPersistentData();
            if (data.m_128471_("punishment_blood_skip_hunger")) {
                data.m_128379_("punishment_blood_skip_hunger", false);
                return true;
            }
        }
        return false;
    }
}
