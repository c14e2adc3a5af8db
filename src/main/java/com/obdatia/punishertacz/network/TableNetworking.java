/*
 * Owns the table-crafting channel. Clients ask the server to craft once or as many times as
 * possible, and the server answers only the crafting player with a result code. register must run
 * before any send method so that the three message types are known to the channel.
 */
package com.obdatia.punishertacz.network;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class TableNetworking {

    private static final String PROTOCOL_VERSION = "1";

    /**
     * A peer is accepted only when its protocol string equals PROTOCOL_VERSION on both sides.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("punishment_gear", "table_crafting"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    private static boolean registered;

    public static synchronized void register() {
        // Guarded and synchronized, so concurrent or repeated calls register the messages only
        // once.
        if (registered) return;
        registered = true;
        int id = 0;
        // Ids are assigned in this order: 0 for a single craft, 1 for craft-all and 2 for the
        // result. Client and server must therefore register in the same order.
        CHANNEL.registerMessage(id++, TableCraftPacket.class,
                TableCraftPacket::encode,
                TableCraftPacket::new,
                TableCraftPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(id++, TableCraftAllPacket.class,
                TableCraftAllPacket::encode,
                TableCraftAllPacket::new,
                TableCraftAllPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(id, TableCraftResultPacket.class,
                TableCraftResultPacket::encode,
                TableCraftResultPacket::new,
                TableCraftResultPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    /**
     * Client-side helpers. The server handler treats the index as the recipe id it passes to
     * PunishmentTableCrafting.craftAction.
     */
    public static void sendCraft(int recipeIndex) {
        CHANNEL.sendToServer(new TableCraftPacket(recipeIndex));
    }

    public static void sendCraftAll(int recipeIndex) {
        CHANNEL.sendToServer(new TableCraftAllPacket(recipeIndex));
    }

    public static void sendResult(ServerPlayer player, int result) {
        // PLAYER targets only this player, unlike the plate channel's broadcast to tracking
        // clients.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new TableCraftResultPacket(result));
    }

    private TableNetworking() {}
}
