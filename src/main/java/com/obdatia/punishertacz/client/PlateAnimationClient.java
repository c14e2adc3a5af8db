package com.obdatia.punishertacz.client;

import com.obdatia.punishertacz.compat.PunchyCompatBridge;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;

/**
 * Client side of PlateAnimationPacket. The local player's insert plays Punchy's clip where Punchy
 * takes it; anyone else, or a refused clip, gets the native arm swing of that hand.
 */
public final class PlateAnimationClient {
    private PlateAnimationClient() {}

    public static void handle(int entityId, boolean start, int handOrdinal) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || !(mc.f_91073_.m_6815_(entityId) instanceof Player player)) return;
        if (!start) {
            // Only the local player's insert plays a clip, and stop() only acts on a clip that
            // start() marked as ours.
            if (player == mc.f_91074_) PunchyCompatBridge.stop();
            return;
        }
        if (handOrdinal < 0 || handOrdinal >= InteractionHand.values().length) return;
        InteractionHand hand = InteractionHand.values()[handOrdinal];
        // Punchy animates the first-person arms, so only the local player's insert goes to it.
        if (player == mc.f_91074_ && PunchyCompatBridge.start(player.m_21120_(hand), player, handOrdinal)) return;
        player.m_6674_(hand);
    }
}
