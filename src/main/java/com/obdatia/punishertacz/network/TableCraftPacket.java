/*
 * Server-bound request to craft a recipe once at the table. craftFor is the common server path for
 * this packet and TableCraftAllPacket, and it sends its result code back to the crafting player.
 */
package com.obdatia.punishertacz.network;

import com.obdatia.punishertacz.table.PunishmentTableCrafting;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public final class TableCraftPacket {

    private final int recipeId;

    public TableCraftPacket(int recipeId) { this.recipeId = recipeId; }

    public TableCraftPacket(FriendlyByteBuf buf) { this.recipeId = buf.readInt(); }

    public void encode(FriendlyByteBuf buf) { buf.writeInt(recipeId); }

    public static void handle(TableCraftPacket packet,
                              Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> craftFor(ctx.getSender(), packet.recipeId, false));
        ctx.setPacketHandled(true);
    }

    /** Shared with TableCraftAllPacket, which passes max so the craft takes all the inventory allows. */
    static void craftFor(ServerPlayer player, int recipeId, boolean max) {
        if (player == null) return;

        CompoundTag data = player.getPersistentData();
        long now = player.m_9236_().m_46467_();
        // Allows one craft per player for each value of m_46467_, counting both packet types. If
        // two requests arrive while it reads 1200, the first stores 1200 and crafts, and the
        // second returns here and gets no result packet.
        if (data.m_128454_("PGTableCraftTick") == now) return;
        data.m_128356_("PGTableCraftTick", now);

        // The int returned by craftAction is passed to the client unchanged.
        int result = PunishmentTableCrafting.craftAction(player, recipeId, max);
        TableNetworking.sendResult(player, result);
    }
}
