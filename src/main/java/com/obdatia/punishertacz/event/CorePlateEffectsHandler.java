/*
 * Applies ballistic plates' explosion reduction and Piglin neutrality only when TaczCompatBridge
 * reports a state other than COMPATIBLE; otherwise both handlers return at once. Each handler
 * finds the plate in the Curios slot through findPlate and reads its tier. Blast damage is cut by
 * the tier's fraction and the plate is worn in proportion. explosionTagAvailable caches whether
 * the tag lookup works, so one failure turns blast protection off for the rest of the session.
 */
package com.obdatia.punishertacz.event;

import com.obdatia.punishertacz.compat.CompatState;
import com.obdatia.punishertacz.compat.TaczCompatBridge;
import com.obdatia.punishertacz.config.PunisherConfig;
import com.obdatia.punishertacz.item.BallisticPlateItem;

import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

/**
 * Efecto de explosión y neutralidad Piglin de las placas cuando la
 * compatibilidad con TACZ no está activa. El daño contra balas no se
 * calcula aquí.
 */
public final class CorePlateEffectsHandler {
    private static final Logger LOGGER = Logger.getLogger("punishment_gear");

    private CorePlateEffectsHandler() {
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onBlastHurt(LivingHurtEvent event) {
        if (TaczCompatBridge.state() == CompatState.COMPATIBLE) return;
        LivingEntity victim = event.getEntity();
        if (victim == null || victim.m_9236_().m_5776_()) return;
        if (!isExplosionDamage(event.getSource())) return;

        Optional<SlotResult> plateSlot = findPlate(victim);
        if (plateSlot.isEmpty()) return;
        ItemStack plateStack = plateSlot.get().stack();
        if (!(plateStack.m_41720_() instanceof BallisticPlateItem plate)) return;

        // Tiers with zero or negative blastReduction give no explosion protection and take no
        // wear.
        double reduction = plate.getTier().blastReduction();
        if (reduction <= 0.0) return;

        // Example: 10 damage with reduction 0.4 absorbs 4 and leaves 6. With WEAR_PER_BLOCKED at
        // 2.0, the plate loses ceil(8) = 8 durability, and always at least 1 even when the
        // absorbed share is tiny.
        float amount = event.getAmount();
        float absorbed = amount * (float) reduction;
        event.setAmount(amount - absorbed);
        // The break callback is empty, so a plate that breaks here plays no sound.
        plateStack.m_41622_(Math.max(1, (int) Math.ceil(
                absorbed * PunisherConfig.WEAR_PER_BLOCKED.get())), victim, e -> { });
    }

    /**
     * Three states: null before the first lookup, TRUE once the tag has resolved, FALSE after a
     * failure. It is volatile so a value written on one thread is seen by the others.
     */
    private static volatile Boolean explosionTagAvailable;

    private static boolean isExplosionDamage(DamageSource source) {
        // Once the flag is FALSE, every later call returns false without retrying, so explosions
        // go unreduced for the rest of the session.
        if (source == null || Boolean.FALSE.equals(explosionTagAvailable)) return false;
        try {
            boolean result = source.m_269533_(DamageTypeTags.f_268415_);
            explosionTagAvailable = Boolean.TRUE;
            return result;
        } catch (LinkageError | RuntimeException error) {
            explosionTagAvailable = Boolean.FALSE;
            LOGGER.log(Level.WARNING,
                    "Punishment Gear: explosion tag is unavailable in this environment. Explosion plate protection is disabled for this session.",
                    error);
            return false;
        }
    }

    @SubscribeEvent
    public static void onPiglinTarget(LivingChangeTargetEvent event) {
        if (TaczCompatBridge.state() == CompatState.COMPATIBLE) return;
        if (!(event.getEntity() instanceof AbstractPiglin piglin)) return;
        if (!(event.getNewTarget() instanceof Player player)) return;
        if (!hasPiglinNeutralPlate(player)) return;
        // A piglin whose m_21188_ is this same player may still target them, so neutrality lapses
        // toward that particular piglin.
        if (piglin.m_21188_() == player) return;
        event.setCanceled(true);
    }

    private static boolean hasPiglinNeutralPlate(Player player) {
        // Returns false when there is no plate or when its tier is not piglinNeutral.
        Optional<SlotResult> result = findPlate(player);
        return !result.isEmpty()
                && result.get().stack().m_41720_() instanceof BallisticPlateItem item
                && item.getTier().piglinNeutral();
    }

    /**
     * Checks only index 0 of the punishment_plate slot and drops any stack that is not a
     * BallisticPlateItem. An entity without a Curios inventory yields an empty result.
     */
    private static Optional<SlotResult> findPlate(LivingEntity entity) {
        Optional<ICuriosItemHandler> handler = CuriosApi.getCuriosInventory(entity).resolve();
        if (handler.isEmpty()) return Optional.empty();
        return handler.get().findCurio("punishment_plate", 0)
                .filter(result -> result.stack().m_41720_() instanceof BallisticPlateItem);
    }
}
