/*
 * Owns the plate-animation channel. Clients send StartPlateInsertPacket to the server, and the
 * server sends PlateAnimationPacket to a player and to everyone tracking them. register must run
 * before either send method so that both message types are known to the channel.
 */
package com.obdatia.punishertacz.network;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class PlateNetworking {

    private static final String PROTOCOL = "1";
    /**
     * Each side accepts a peer only when its protocol string equals "1", so changing PROTOCOL on
     * one side alone makes the channel refuse the other.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("punishment_gear", "plate_animation"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    private static boolean registered = false;

    private PlateNetworking() {}

    public static synchronized void register() {
        // Later calls return at once, so the messages are registered only once even if register is
        // called repeatedly.
        if (registered) return;
        registered = true;
        int id = 0;
        // Ids follow registration order, 0 for the insert request and 1 for the animation, so both
        // sides must register in this same order.
        CHANNEL.registerMessage(id++, StartPlateInsertPacket.class,
                StartPlateInsertPacket::encode,
                StartPlateInsertPacket::new,
                StartPlateInsertPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(id,   PlateAnimationPacket.class,
                PlateAnimationPacket::encode,
                PlateAnimationPacket::new,
                PlateAnimationPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    public static void sendStart(int hand) {
        CHANNEL.sendToServer(new StartPlateInsertPacket(hand));
    }

    public static void sendAnimation(ServerPlayer player, PlateAnimationPacket packet) {
        // Goes to the player and to every client tracking that player.
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), packet);
    }
}
