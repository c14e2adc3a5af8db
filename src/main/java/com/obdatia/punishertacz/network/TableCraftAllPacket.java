/*
 * Server-bound request carrying one recipe id; its handler runs the same craft path as
 * TableCraftPacket, but with max set to true.
 */
package com.obdatia.punishertacz.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public final class TableCraftAllPacket {

    private final int recipeId;

    public TableCraftAllPacket(int recipeId) { this.recipeId = recipeId; }

    public TableCraftAllPacket(FriendlyByteBuf buf) { this.recipeId = buf.readInt(); }

    public void encode(FriendlyByteBuf buf) { buf.writeInt(recipeId); }

    public static void handle(TableCraftAllPacket packet,
                              Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The sender is read inside the queued task on the main thread, and craftFor ignores a
        // null sender.
        ctx.enqueueWork(() -> TableCraftPacket.craftFor(ctx.getSender(), packet.recipeId, true));
        ctx.setPacketHandled(true);
    }
}
