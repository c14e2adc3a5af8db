/*
 * Turns a right-click on an armor stand with a white paint can into a timed paint sequence that
 * swaps the stand's chest item for its registered painted counterpart. tryStart validates the
 * click and queues a PendingPaint per stand; onServerTick advances every queued entry once per
 * server tick through tick(), which plays sounds, spawns particles, calls convert at the midpoint
 * and reports when the entry should be dropped. PENDING is the only shared state, and it is read
 * and written only from these server-side hooks.
 */
package com.obdatia.punishertacz.paint;

import com.obdatia.punishertacz.advancement.PunishmentAdvancements;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Handles right-clicking an armor stand wearing a paint-registered item while
 * holding a white paint can. Plays a press → spray → release sequence over
 * ~24 ticks (~1.2 s) and converts the stand's chest armor to the painted
 * variant with white particles and an advancement trigger.
 *
 * The can is consumed (one item removed) when the conversion happens, unless
 * the player is in creative mode.
 */
@Mod.EventBusSubscriber(modid = PaintFeatureRegistrar.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class PaintInteractionHandler {

    /**
     * Sequence counter runs 0..24; the entry is removed on the tick where it reaches 24, which is
     * the 25th server tick after the start.
     */
    private static final int TOTAL_TICKS   = 24;   // ~1.2 s
    private static final int CONVERT_TICK  = 11;   // mid-spray: item swaps here
    private static final int RELEASE_TICK  = 18;   // release sound plays here

    /**
     * Identity keys, so one stand has at most one sequence regardless of entity equality rules.
     */
    private static final Map<ArmorStand, PendingPaint> PENDING = new IdentityHashMap<>();

    private PaintInteractionHandler() {}

    // Both interaction hooks start the sequence; a second start for a stand
    // that is already pending is ignored.
    @SubscribeEvent
    public static void onEntityInteractSpecific(PlayerInteractEvent.EntityInteractSpecific event) {
        tryStart(event, event.getTarget());
    }

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        tryStart(event, event.getTarget());
    }

    private static void tryStart(PlayerInteractEvent event, Object target) {
        if (!(target instanceof ArmorStand stand)) return;
        if (PaintFeatureRegistrar.WHITE_PAINT_CAN == null) return;

        ItemStack held = event.getItemStack();
        // Only a stack holding exactly the registered can item starts anything.
        if (held == null || held.m_41720_() != PaintFeatureRegistrar.WHITE_PAINT_CAN) return;

        ItemStack equipped = stand.m_6844_(EquipmentSlot.CHEST);
        if (equipped == null) return;

        Item src = equipped.m_41720_();
        ResourceLocation srcId = ForgeRegistries.ITEMS.getKey(src);
        if (srcId == null) return;
        // Armor with no registered conversion leaves the click to normal handling.
        ResourceLocation paintedId = PaintConversionRegistry.getPainted(srcId);
        if (paintedId == null) return;

        // A paint can is held and armor is matched — claim the click.
        event.setCanceled(true);
        // Cancelled on both sides so the client also treats the click as consumed, but only the
        // server queues work.
        event.setCancellationResult(InteractionResult.SUCCESS);
        if (event.getSide() != LogicalSide.SERVER) return;
        // A click on a stand that is already painting is claimed but does nothing.
        if (PENDING.containsKey(stand)) return;

        Item painted = ForgeRegistries.ITEMS.getValue(paintedId);
        // The painted id must resolve to a real item before queuing; tick and convert compare
        // against this object.
        if (painted == null) return;

        Player player = event.getEntity();
        PENDING.put(stand, new PendingPaint(player, stand, event.getHand(), painted));
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Runs once per server tick, in the END phase only.
        if (event.phase != TickEvent.Phase.END) return;
        if (PENDING.isEmpty()) return;
        // Iterates a copy of the entries so removing finished ones does not disturb iteration.
        Iterator<Map.Entry<ArmorStand, PendingPaint>> it = new ArrayList<>(PENDING.entrySet()).iterator();
        while (it.hasNext()) {
            Map.Entry<ArmorStand, PendingPaint> e = it.next();
            if (tick(e.getValue())) {
                PENDING.remove(e.getKey());
            }
        }
    }

    /** Returns true when the interaction has finished or was aborted and can be removed. */
    private static boolean tick(PendingPaint p) {
        ArmorStand stand = p.stand;
        Player player = p.player;
        // Entries whose stand is not in a server level are dropped at once.
        if (!(stand.m_9236_() instanceof ServerLevel level)) return true;

        // Re-checked every tick until the swap: moving the can out of the starting hand aborts. The
        // swap may use up the can, so after it the sequence plays out with or without one.
        ItemStack held = player.m_21120_(p.hand);
        if (!p.converted && (held == null || held.m_41720_() != PaintFeatureRegistrar.WHITE_PAINT_CAN)) return true;

        ItemStack equipped = stand.m_6844_(EquipmentSlot.CHEST);
        if (equipped == null) return true;

        ResourceLocation srcId = ForgeRegistries.ITEMS.getKey(equipped.m_41720_());
        // Before the swap the chest item must still have a conversion; after it the chest must
        // hold the painted item, so taking the armor off ends the sequence. If convert bailed out,
        // converted is still set, so this check ends it on the next tick.
        if (p.converted ? (equipped.m_41720_() != p.paintedItem) : (srcId == null || PaintConversionRegistry.getPainted(srcId) == null)) {
            return true;
        }

        // Post-increment: effects below use the pre-increment value, starting at 0.
        int t = p.tick++;

        if (t == 0) play(level, stand, PaintFeatureRegistrar.CAN_PRESS,   0.65f, 1.08f);
        if (t == 1) play(level, stand, PaintFeatureRegistrar.CAN_SPRAY,   0.72f, 1.00f);

        // Spray stream covers t 1..17, ending before the release sound at 18.
        if (t >= 1 && t <= 17) {
            spawnSpray(level, player, stand, p.hand, t);
        }
        if (t >= 4 && t <= TOTAL_TICKS - 1) {
            spawnMist(level, stand, t);
        }

        // converted guard keeps the swap and can use to one time per sequence.
        if (t == CONVERT_TICK && !p.converted) {
            convert(p);
            p.converted = true;
        }

        if (t == RELEASE_TICK) play(level, stand, PaintFeatureRegistrar.CAN_RELEASE, 0.55f, 1.12f);

        // True at t 24, after the last mist tick at 23.
        return t >= TOTAL_TICKS;
    }

    private static void convert(PendingPaint p) {
        ArmorStand stand = p.stand;
        ItemStack equipped = stand.m_6844_(EquipmentSlot.CHEST);
        if (equipped == null) return;

        ResourceLocation srcId = ForgeRegistries.ITEMS.getKey(equipped.m_41720_());
        ResourceLocation paintedId = srcId == null ? null : PaintConversionRegistry.getPainted(srcId);
        if (paintedId == null) return;

        Item painted = ForgeRegistries.ITEMS.getValue(paintedId);
        // Re-resolves the target and requires the same item object captured at start; otherwise
        // nothing is swapped.
        if (painted == null || p.paintedItem != painted) return;

        ItemStack newStack = new ItemStack(p.paintedItem);
        if (equipped.m_41783_() != null) newStack.m_41751_(equipped.m_41783_());
        stand.m_8061_(EquipmentSlot.CHEST, newStack);

        // Creative players keep their can; otherwise the held stack is changed only if it still
        // holds the can.
        if (!p.player.m_7500_()) {
            ItemStack held = p.player.m_21120_(p.hand);
            if (held != null && held.m_41720_() == PaintFeatureRegistrar.WHITE_PAINT_CAN) {
                held.m_41774_(1);
            }
        }

        PunishmentAdvancements.onPaint(p.player);
    }

    // ── Particle helpers ─────────────────────────────────────────────────

    private static void spawnSpray(ServerLevel level, Player player, ArmorStand stand,
                                   InteractionHand hand, int t) {
        // Prefers white_ash, falls back to cloud, and spawns nothing if neither resolves.
        ParticleOptions type = particle("white_ash");
        if (type == null) type = particle("cloud");
        if (type == null) return;

        // Spray origin = beside the player, offset toward the holding hand.
        double lookRad = Math.toRadians(player.m_146908_());
        // Sign picks the side: off hand shifts the origin -0.22, main hand +0.22, along the
        // cos/sin direction of the player's angle, e.g. angle 0 with main hand gives x + 0.22, z +
        // 0.
        double handSide = (hand == InteractionHand.OFF_HAND) ? -0.22 : 0.22;
        double cos = Math.cos(lookRad);
        double sin = Math.sin(lookRad);
        double ox = player.m_20185_() + cos * handSide;
        double oy = player.m_20186_() + 1.35;
        double oz = player.m_20189_() + sin * handSide;

        // Target = armor stand chest. Fan particles along the ray.
        double sy = stand.m_146908_();
        // Unit vector from the stand's angle; pushing 0.16 along it aims at the front of its
        // chest.
        double sx = -Math.sin(Math.toRadians(sy));
        double sz =  Math.cos(Math.toRadians(sy));
        double tx = stand.m_20185_() + sx * 0.16;
        double ty = stand.m_20186_() + 1.28;
        double tz = stand.m_20189_() + sz * 0.16;

        // Three bursts at 1/3, 2/3 and the full way to the target, spread growing 0.037, 0.049,
        // 0.061 toward the stand.
        for (int i = 1; i <= 3; i++) {
            double f = i / 3.0;
            double jitter = 0.025 + 0.012 * i;
            level.m_8767_(type,
                    ox + (tx - ox) * f,
                    oy + (ty - oy) * f,
                    oz + (tz - oz) * f,
                    2, jitter, 0.02, jitter, 0.010);
        }
    }

    private static void spawnMist(ServerLevel level, ArmorStand stand, int t) {
        ParticleOptions cloud = particle("cloud");
        ParticleOptions ash   = particle("white_ash");

        double sy = stand.m_146908_();
        double sx = -Math.sin(Math.toRadians(sy));
        double sz =  Math.cos(Math.toRadians(sy));
        double x = stand.m_20185_() + sx * 0.18;
        double y = stand.m_20186_() + 1.28;
        double z = stand.m_20189_() + sz * 0.18;

        // Mist swells up to the swap, then thins: t 4 gives 3, t 11 gives 3 + 7/2 = 6, t 14 gives
        // 6 - 3/3 = 5, t 23 gives 6 - 12/3 = 2; it never drops below 1. Ash uses count + 1.
        int count = (t <= CONVERT_TICK)
                ? 3 + Math.max(0, t - 4) / 2
                : Math.max(1, 6 - (t - CONVERT_TICK) / 3);

        if (cloud != null) {
            level.m_8767_(cloud, x, y, z, count, 0.22, 0.24, 0.16, 0.008);
        }
        if (ash != null) {
            level.m_8767_(ash, x, y + 0.02, z, count + 1, 0.25, 0.28, 0.18, 0.006);
        }
    }

    private static ParticleOptions particle(String name) {
        Object o = ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation("minecraft", name));
        // Only particle types that are themselves ParticleOptions are returned; anything else
        // yields null, which callers skip.
        return (o instanceof ParticleOptions p) ? p : null;
    }

    private static void play(ServerLevel level, ArmorStand stand, SoundEvent ev, float vol, float pitch) {
        // A sound that was never registered is skipped rather than played.
        if (ev == null) return;
        level.m_6263_(null, stand.m_20185_(), stand.m_20186_() + 1.2, stand.m_20189_(),
                ev, SoundSource.PLAYERS, vol, pitch);
    }

    /**
     * State for one stand's sequence; tick counts calls made so far and converted marks that the
     * swap step has run.
     */
    private static final class PendingPaint {
        final Player        player;
        final ArmorStand    stand;
        final InteractionHand hand;
        final Item          paintedItem;
        int     tick      = 0;
        boolean converted = false;

        PendingPaint(Player player, ArmorStand stand, InteractionHand hand, Item paintedItem) {
            this.player      = player;
            this.stand       = stand;
            this.hand        = hand;
            this.paintedItem = paintedItem;
        }
    }
}
