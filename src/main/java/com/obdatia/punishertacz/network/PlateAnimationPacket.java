/*
 * Carries an entity id, a start flag and a hand ordinal from server to client, so the client can
 * start or stop a plate animation on that entity. The buffer constructor and encode must read and
 * write the same fields in the same order: int, boolean, int.
 */
package com.obdatia.punishertacz.network;

import com.obdatia.punishertacz.client.PlateAnimationClient;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public final class PlateAnimationPacket {

    private final int entityId;
    private final boolean start;
    private final int handOrdinal;

    public PlateAnimationPacket(int entityId, boolean start, int handOrdinal) {
        this.entityId = entityId;
        this.start = start;
        this.handOrdinal = handOrdinal;
    }

    public PlateAnimationPacket(FriendlyByteBuf buf) {
        this.entityId = buf.readInt();
        this.start = buf.readBoolean();
        this.handOrdinal = buf.readInt();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(entityId);
        buf.writeBoolean(start);
        buf.writeInt(handOrdinal);
    }

    public static void handle(PlateAnimationPacket packet, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The work is queued onto the main thread, and DistExecutor runs the inner call only on
        // the client side, so a server never calls PlateAnimationClient.
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                PlateAnimationClient.handle(packet.entityId, packet.start, packet.handOrdinal)
        ));
        ctx.setPacketHandled(true);
    }
}
