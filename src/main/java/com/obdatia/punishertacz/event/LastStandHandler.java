/*
 * Gives the painted vest a last stand: a lethal death is cancelled, the player gets effects, and
 * the time is stored for a configurable cooldown. When the LAST_STAND effect later expires or is
 * removed, both listeners call applyHungerIfLastStand. That method queues hunger unless
 * BloodVestHandler's one-shot flag shows the rescue came from the blood vest. The stored time also
 * lets BloodVestHandler.onPaintedResolved detect a rescue on the current tick.
 */
package com.obdatia.punishertacz.event;

import com.obdatia.punishertacz.advancement.PunishmentAdvancements;
import com.obdatia.punishertacz.config.PunisherConfig;
import com.obdatia.punishertacz.registry.ModEffects;
import com.obdatia.punishertacz.registry.ModItems;
import com.obdatia.punishertacz.registry.ModSounds;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.TickTask;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class LastStandHandler {
    /**
     * Holds the time of the last painted-vest rescue. BloodVestHandler reads the same literal key,
     * so the two must stay identical.
     */
    private static final String NBT_KEY = "punishment_last_stand_time";

    private LastStandHandler() {
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onLethalDamage(LivingDeathEvent event) {
        if (!PunisherConfig.LAST_STAND_ENABLED.get()) return;
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().m_5776_()) return;
        // Damage tagged DamageTypeTags.f_268738_ is never prevented.
        if (event.getSource().m_269533_(DamageTypeTags.f_268738_)) return;
        if (!player.m_6844_(EquipmentSlot.CHEST).m_150930_(ModItems.TACTICAL_VEST_PAINTED.get())) return;

        long now = player.m_9236_().m_46467_();
        long last = player.getPersistentData().m_128454_(NBT_KEY);
        long cooldown = PunisherConfig.LAST_STAND_COOLDOWN.get();
        // A stored 0 counts as never used. Example: with cooldown 6000, last 1000 and now 5000,
        // the gap of 4000 is under 6000, so the player dies; at now 7000 the stand fires again.
        if (last != 0 && now - last < cooldown) return;

        event.setCanceled(true);
        player.m_21153_(2.0F);

        int dur = PunisherConfig.LAST_STAND_DURATION.get();
        player.m_21219_();
        player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, dur, 1));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, dur, 1));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, dur, 1));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, dur, 0));
        player.m_7292_(new MobEffectInstance(ModEffects.LAST_STAND.get(), dur, 0));

        if (PunisherConfig.LAST_STAND_SOUND_ENABLED.get()) {
            player.m_9236_().m_5594_(null, player.m_20183_(), ModSounds.LAST_STAND.get(),
                    SoundSource.PLAYERS, PunisherConfig.LAST_STAND_SOUND_VOLUME.get().floatValue(), 1.0F);
        }
        // Stores the same now value that BloodVestHandler compares against the current time on
        // this tick.
        player.getPersistentData().m_128356_(NBT_KEY, now);
        PunishmentAdvancements.onLastStand(player);
    }

    @SubscribeEvent
    public static void onLastStandExpired(MobEffectEvent.Expired event) {
        applyHungerIfLastStand(event.getEntity(), event.getEffectInstance());
    }

    @SubscribeEvent
    public static void onLastStandRemoved(MobEffectEvent.Remove event) {
        applyHungerIfLastStand(event.getEntity(), event.getEffectInstance());
    }

    /**
     * Fires whenever any effect ends. shouldSkipHunger consumes the blood vest's flag, so it must
     * come after the LAST_STAND check; otherwise an unrelated effect ending would clear the flag.
     */
    private static void applyHungerIfLastStand(LivingEntity entity, MobEffectInstance inst) {
        if (entity == null || entity.m_9236_().m_5776_()) return;
        if (inst == null || inst.m_19544_() != ModEffects.LAST_STAND.get()) return;
        if (BloodVestHandler.shouldSkipHunger(entity)) return;
        // Both events are posted while the entity's effects are iterated, so hunger is queued for
        // the server to add after the tick instead of being added to that map now.
        MinecraftServer server = entity.m_20194_();
        // The queued effect uses amplifier 1 and the configured hunger duration.
        server.m_6937_(new TickTask(server.m_129921_(), () -> entity.m_7292_(new MobEffectInstance(MobEffects.f_19612_,
                PunisherConfig.LAST_STAND_HUNGER_DURATION.get(), 1))));
    }
}
