/*
 * Client-bound message carrying the int result of a table craft, which its handler passes to
 * PunishmentTableScreen.handleCraftFeedback.
 */
package com.obdatia.punishertacz.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public final class TableCraftResultPacket {

    private final int result;

    public TableCraftResultPacket(int result) { this.result = result; }

    public TableCraftResultPacket(FriendlyByteBuf buf) { this.result = buf.readInt(); }

    public void encode(FriendlyByteBuf buf) { buf.writeInt(result); }

    /** Client-side handler; reaches PunishmentTableScreen via reflection. */
    public static void handle(TableCraftResultPacket packet,
                              Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            try {
                // The screen class is found by name at run time, and handleCraftFeedback must be a
                // public static method taking one int, since it is invoked with a null target. Any
                // failure in the lookup or the call is swallowed, and the result is then dropped.
                Class<?> screen = Class.forName("com.obdatia.punishertacz.client.PunishmentTableScreen");
                screen.getMethod("handleCraftFeedback", int.class).invoke(null, packet.result);
            } catch (Throwable ignored) {}
        });
        ctx.setPacketHandled(true);
    }
}
