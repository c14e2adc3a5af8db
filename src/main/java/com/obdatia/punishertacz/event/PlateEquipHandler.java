package com.obdatia.punishertacz.event;

import com.obdatia.punishertacz.item.BallisticPlateItem;
import com.obdatia.punishertacz.network.PlateAnimationPacket;
import com.obdatia.punishertacz.network.PlateNetworking;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

/**
 * Drives the two-step plate equip. A client right-click asks to start, then the server counts down
 * ticks kept in the player's persistent data and moves one plate into the Curios slot partway
 * through.
 */
public final class PlateEquipHandler {
    private static final String SLOT_ID = "punishment_plate";
    // NBT marker while the insertion ticker runs.
    private static final String ACTIVE = "PGPlateInsertActive";
    private static final String TICKS = "PGPlateInsertTicks";
    private static final String HAND = "PGPlateInsertHand";
    private static final String TIER = "PGPlateInsertTier";
    private static final String INSERTED = "PGPlateInsertDone";
    // 34 ticks total; the plate is inserted once 9 ticks remain.
    private static final int TOTAL_TICKS = 34;
    /**
     * Example: TICKS starts at 34 and drops by 1 per server tick, so it reaches 9 on tick 25, when
     * the plate goes in, and 0 on tick 34, when the state is cleared.
     */
    private static final int INSERT_REMAINING_TICKS = 9;

    private PlateEquipHandler() {
    }

    /**
     * Captures a right-click with a plate and diverts it into the animation path
     * instead of the default item use.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRightClick(PlayerInteractEvent.RightClickItem event) {
        // HIGHEST priority makes this cancel land before lower-priority listeners see the click.
        // Both sides cancel, so the only way to start is the server packet.
        ItemStack stack = event.getItemStack();
        if (stack == null || stack.m_41619_()) return;
        if (!(stack.m_41720_() instanceof BallisticPlateItem)) return;

        // Always consume the click and skip the default item-use pipeline.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);

        // The start request is only sent from the client side.
        if (event.getLevel() != null && event.getLevel().m_5776_()) {
            InteractionHand hand = event.getHand();
            // A null hand falls back to index 0. The server bounds-checks the index either way.
            PlateNetworking.sendStart(hand == null ? 0 : hand.ordinal());
        }
    }

    /**
     * Server-side entry called after the client packet arrives; starts the insertion
     * animation if the plate slot is free.
     */
    public static void beginServer(ServerPlayer player, int handIndex) {
        if (player == null) return;
        // The index arrives from a client packet, so it is range-checked before indexing values().
        if (handIndex < 0 || handIndex >= InteractionHand.values().length) return;

        CompoundTag pdt = player.getPersistentData();
        // Already animating; ignore duplicate start requests.
        if (pdt.m_128471_(ACTIVE)) return;

        ItemStack stack = player.m_21120_(InteractionHand.values()[handIndex]);
        if (stack == null || stack.m_41619_() || !(stack.m_41720_() instanceof BallisticPlateItem plate)) return;
        if (!isSlotEmpty(player)) return;

        pdt.m_128379_(ACTIVE, true);
        pdt.m_128405_(TICKS, TOTAL_TICKS);
        pdt.m_128405_(HAND, handIndex);
        // The tier is stored so that switching to a plate of another tier in the same hand cancels
        // the run before insertion.
        pdt.m_128405_(TIER, plate.getTier().ordinal());
        pdt.m_128379_(INSERTED, false);

        // Broadcast the start so remote viewers see the same animation.
        PlateNetworking.sendAnimation(player, new PlateAnimationPacket(player.m_19879_(), true, handIndex));
    }

    /** Server ticks the persistent state and performs the deferred equip at the correct frame. */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer sp)) return;

        CompoundTag pdt = sp.getPersistentData();
        if (!pdt.m_128471_(ACTIVE)) return;

        int handIdx = pdt.m_128451_(HAND);
        // A bad stored hand cancels with hand 0, since no valid hand is known.
        if (handIdx < 0 || handIdx >= InteractionHand.values().length) {
            cancel(sp, pdt, 0);
            return;
        }
        boolean inserted = pdt.m_128471_(INSERTED);

        // Guard only revalidates before the insertion lands; after that the plate is in the slot
        // and the rest of the animation still plays out.
        ItemStack stack = sp.m_21120_(InteractionHand.values()[handIdx]);
        if (!inserted) {
            if (stack == null || stack.m_41619_() || !(stack.m_41720_() instanceof BallisticPlateItem p)
                    || p.getTier().ordinal() != pdt.m_128451_(TIER)) {
                cancel(sp, pdt, handIdx);
                return;
            }
        }

        int remaining = pdt.m_128451_(TICKS) - 1;
        pdt.m_128405_(TICKS, remaining);

        // INSERTED keeps insertion to one time, although remaining stays at or below 9 for every
        // later tick.
        if (!inserted && remaining <= INSERT_REMAINING_TICKS) {
            // Re-verify the slot before inserting.
            if (!isSlotEmpty(sp)) {
                cancel(sp, pdt, handIdx);
                return;
            }
            // The hand stack is touched only after equipOne succeeds, so a failed write costs no
            // item.
            if (!equipOne(sp, stack)) {
                cancel(sp, pdt, handIdx);
                return;
            }
            if (!sp.m_7500_()) stack.m_41774_(1);
            pdt.m_128379_(INSERTED, true);
        }

        // A normal finish clears state silently. Only cancel() sends the stop animation.
        if (remaining <= 0) {
            clearState(pdt);
        }
    }

    /** Reads the Curios slot and reports whether the plate slot is empty. */
    private static boolean isSlotEmpty(ServerPlayer sp) {
        // Any throw from Curios, a missing inventory or a missing plate slot all count as
        // occupied, which refuses the start or insert instead of failing the tick.
        try {
            Optional<ICuriosItemHandler> opt = CuriosApi.getCuriosInventory(sp).resolve();
            if (opt.isEmpty()) return false;
            ICurioStacksHandler sh = opt.get().getCurios().get(SLOT_ID);
            if (sh == null || sh.getSlots() < 1) return false;
            IDynamicStackHandler stacks = sh.getStacks();
            return stacks != null && stacks.getStackInSlot(0).m_41619_();
        } catch (Throwable t) {
            return false;
        }
    }

    /** Writes the plate into the Curios slot. Returns true on success. */
    private static boolean equipOne(ServerPlayer sp, ItemStack src) {
        // Emptiness is checked again here, so an occupied slot is never overwritten.
        try {
            Optional<ICuriosItemHandler> opt = CuriosApi.getCuriosInventory(sp).resolve();
            if (opt.isEmpty()) return false;
            ICurioStacksHandler sh = opt.get().getCurios().get(SLOT_ID);
            if (sh == null || sh.getSlots() < 1) return false;
            IDynamicStackHandler stacks = sh.getStacks();
            if (stacks == null || !stacks.getStackInSlot(0).m_41619_()) return false;
            stacks.setStackInSlot(0, src.m_255036_(1));
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    /** Aborts the running animation and tells clients to clear their pose. */
    private static void cancel(ServerPlayer sp, CompoundTag pdt, int handIdx) {
        clearState(pdt);
        PlateNetworking.sendAnimation(sp, new PlateAnimationPacket(sp.m_19879_(), false, handIdx));
    }

    /**
     * Removes every key, so the next beginServer sees ACTIVE unset and INSERTED false.
     */
    private static void clearState(CompoundTag pdt) {
        pdt.m_128473_(ACTIVE);
        pdt.m_128473_(TICKS);
        pdt.m_128473_(HAND);
        pdt.m_128473_(TIER);
        pdt.m_128473_(INSERTED);
    }
}
