package com.obdatia.punishertacz.network;

import com.obdatia.punishertacz.event.PlateEquipHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** Client to server: start inserting the plate held in this hand (an InteractionHand ordinal). */
public final class StartPlateInsertPacket {

    private final int hand;

    public StartPlateInsertPacket(int hand) { this.hand = hand; }

    public StartPlateInsertPacket(FriendlyByteBuf buf) { this.hand = buf.readInt(); }

    public void encode(FriendlyByteBuf buf) { buf.writeInt(hand); }

    public static void handle(StartPlateInsertPacket packet, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // beginServer checks the sender and the hand index itself.
        ctx.enqueueWork(() -> PlateEquipHandler.beginServer(ctx.getSender(), packet.hand));
        ctx.setPacketHandled(true);
    }
}
