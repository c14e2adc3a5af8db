package com.obdatia.punishertacz.event;

import com.obdatia.punishertacz.config.PunisherConfig;
import com.obdatia.punishertacz.item.BallisticPlateItem;
import com.obdatia.punishertacz.registry.ModItems;
import com.tacz.guns.api.event.common.EntityHurtByGunEvent;

import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

/**
 * Reduccion de dano contra balas. Escucha
 * {@code EntityHurtByGunEvent.Pre} (TACZ) y reduce el dano segun las
 * piezas equipadas, aplicando tambien el ricochet a nivel gameplay
 * (cancela el evento = cero dano).
 */
public final class BulletDamageHandler {
    private static final Logger LOGGER = Logger.getLogger("punishment_gear");

    private BulletDamageHandler() {
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onBulletHurt(EntityHurtByGunEvent.Pre event) {
        // Server only. Client-side events pass through unchanged.
        if (event.getLogicalSide() != LogicalSide.SERVER) return;
        if (!(event.getHurtEntity() instanceof LivingEntity victim)) return;

        float amount = event.getBaseAmount();
        final float originalAmount = amount;
        double ricochetChance = 0.0;

        // Placa balistica (Curios): reduce primero; las piezas equipadas
        // se aplican despues sobre el dano restante.
        Optional<SlotResult> plateSlot = findPlate(victim);
        if (plateSlot.isPresent()) {
            ItemStack plateStack = plateSlot.get().stack();
            BallisticPlateItem.Tier tier = ((BallisticPlateItem) plateStack.m_41720_()).getTier();
            // Reductions chain on the remaining damage. With base 10, plate factor 0.4 leaves 6,
            // chest factor 0.5 leaves 3, and legs factor 0.2 leaves 2.4.
            float fromPlate = amount * (float) tier.ballisticFactor();
            amount -= fromPlate;
            ricochetChance += tier.extraRicochetChance();
            // Wear is never below 1. With 4 blocked, WEAR_PER_BLOCKED 0.5 and wearMultiplier 1.5,
            // ceil(3.0) gives 3.
            int wear = Math.max(1, (int) Math.ceil(
                    fromPlate * PunisherConfig.WEAR_PER_BLOCKED.get() * tier.wearMultiplier()));
            breakCurioPlate(plateStack, victim, wear);
        }

        // Both vest variants use the CHEST slot. Only the one actually worn matches, so at most
        // one chest factor applies.
        amount = applyPiece(victim, EquipmentSlot.CHEST, ModItems.TACTICAL_VEST.get(),
                PunisherConfig.CHEST_FACTOR.get(), amount);
        amount = applyPiece(victim, EquipmentSlot.CHEST, ModItems.TACTICAL_VEST_PAINTED.get(),
                PunisherConfig.CHEST_FACTOR.get(), amount);
        amount = applyPiece(victim, EquipmentSlot.LEGS, ModItems.PUNISHER_PANTS.get(),
                PunisherConfig.LEGS_FACTOR.get(), amount);
        amount = applyPiece(victim, EquipmentSlot.FEET, ModItems.TACTICAL_BOOTS.get(),
                PunisherConfig.BOOTS_FACTOR.get(), amount);

        // Si no hubo reduccion efectiva (no llevaba placa ni protecciones
        // balisticas), no hacemos nada: deja pasar el evento original.
        if (amount >= originalAmount) return;

        // Ricochet a nivel gameplay: solo cuando el dano residual
        // quedaria por debajo del umbral balistico. Cancelar el evento lo
        // reduce a cero y evita herir al portador.
        if (amount <= PunisherConfig.RICOCHET_THRESHOLD.get()) {
            // The plate's extra chance and the config chance add up for a single roll. A total of
            // 1.0 or more always ricochets.
            ricochetChance += PunisherConfig.RICOCHET_CHANCE.get();
            if (victim.m_217043_().m_188500_() < ricochetChance) {
                event.setCanceled(true);
                victim.m_9236_().m_5594_(null, victim.m_20183_(),
                        SoundEvents.f_11668_, SoundSource.PLAYERS, 0.35F, 1.8F);
                return;
            }
        }

        // Only reached when there was a reduction and no ricochet.
        event.setBaseAmount(amount);
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onBlastHurt(LivingHurtEvent event) {
        LivingEntity victim = event.getEntity();
        if (victim == null || victim.m_9236_().m_5776_()) return;
        // Returns early when m_5776_() is true or the source is not an explosion.
        if (!isExplosionDamage(event.getSource())) return;

        Optional<SlotResult> plateSlot = findPlate(victim);
        if (plateSlot.isEmpty()) return;
        ItemStack plateStack = plateSlot.get().stack();
        if (!(plateStack.m_41720_() instanceof BallisticPlateItem plate)) return;

        // A tier with blastReduction 0 or below leaves blast damage and plate wear untouched.
        double reduction = plate.getTier().blastReduction();
        if (reduction <= 0.0) return;

        float amount = event.getAmount();
        float absorbed = amount * (float) reduction;
        event.setAmount(amount - absorbed);

        // Unlike bullet wear, blast wear ignores the tier's wearMultiplier.
        int wear = Math.max(1, (int) Math.ceil(absorbed * PunisherConfig.WEAR_PER_BLOCKED.get()));
        breakCurioPlate(plateStack, victim, wear);
    }

    /**
     * Si la etiqueta de explosion no se puede resolver, cacheamos el fallo
     * y degradamos con un aviso en vez de propagar el error.
     */
    private static volatile Boolean explosionTagAvailable = null;

    private static boolean isExplosionDamage(DamageSource source) {
        if (source == null) return false;
        // Once a lookup has failed, every later call returns false without retrying, for as long
        // as the field holds FALSE.
        if (Boolean.FALSE.equals(explosionTagAvailable)) return false;
        try {
            boolean result = source.m_269533_(DamageTypeTags.f_268415_);
            explosionTagAvailable = Boolean.TRUE;
            return result;
        } catch (Throwable t) {
            explosionTagAvailable = Boolean.FALSE;
            LOGGER.log(Level.WARNING,
                    "Punishment Gear: no se pudo resolver DamageTypeTags.IS_EXPLOSION en este entorno (posible incompatibilidad"
                            + " de mappings/Connector). Proteccion contra explosion desactivada para esta sesion.", t);
            return false;
        }
    }

    /**
     * Neutralidad Piglin: si un Piglin intenta tomar como objetivo a un
     * jugador con placa Piglin-neutral, se cancela, salvo que ese jugador
     * haya sido el ultimo en herirle.
     */
    @SubscribeEvent
    public static void onPiglinTarget(LivingChangeTargetEvent event) {
        if (!(event.getEntity() instanceof AbstractPiglin piglin)) return;
        if (!(event.getNewTarget() instanceof Player player)) return;
        if (!hasPiglinNeutralPlate(player)) return;
        // Without this the piglin could never retaliate against a neutral-plate wearer.
        if (piglin.m_21188_() == player) return; // el jugador le hirio: se le deja pelear
        event.setCanceled(true);
    }

    private static boolean hasPiglinNeutralPlate(Player player) {
        return findPlate(player)
                .map(r -> ((BallisticPlateItem) r.stack().m_41720_()).getTier().piglinNeutral())
                .orElse(false);
    }

    /** Busca el curio de placa (slot "punishment_plate") y valida que sea nuestro item. */
    private static Optional<SlotResult> findPlate(LivingEntity entity) {
        Optional<ICuriosItemHandler> handler = CuriosApi.getCuriosInventory(entity).resolve();
        if (handler.isEmpty()) return Optional.empty();
        // Only the first slot of "punishment_plate" is checked. Other items there count as no
        // plate.
        return handler.get().findCurio("punishment_plate", 0)
                .filter(r -> r.stack().m_41720_() instanceof BallisticPlateItem);
    }

    /** Aplica desgaste a la placa; al romperse reproduce un sonido de rotura. */
    private static void breakCurioPlate(ItemStack plateStack, LivingEntity entity, int wear) {
        plateStack.m_41622_(wear, entity, e -> {
            // The break sound plays only if, inside the callback, the stack is empty or its damage
            // has reached its max.
            if (plateStack.m_41613_() <= 0 || plateStack.m_41773_() >= plateStack.m_41776_()) {
                e.m_9236_().m_5594_(null, e.m_20183_(),
                        SoundEvents.f_12018_, SoundSource.PLAYERS, 0.8F, 0.9F);
            }
        });
    }

    /**
     * Reduce el dano si la entidad lleva la pieza esperada en el slot dado.
     * Descuenta durabilidad y notifica la rotura de la pieza. Devuelve el
     * dano resultante para seguir encadenando.
     */
    private static float applyPiece(LivingEntity entity, EquipmentSlot slot, Item expected,
                                    double factor, float remaining) {
        ItemStack piece = entity.m_6844_(slot);
        // Returns the input unchanged when the slot holds another item, so calls can be chained.
        if (!piece.m_150930_(expected)) return remaining;

        // A factor of 1 absorbs everything and leaves 0 for later pieces.
        float absorbed = remaining * (float) factor;
        int wear = Math.max(1, (int) Math.ceil(absorbed * PunisherConfig.WEAR_PER_BLOCKED.get()));
        piece.m_41622_(wear, entity, e -> e.m_21166_(slot));
        return remaining - absorbed;
    }
}
