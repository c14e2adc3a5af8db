// Stand-in for Forge's SimpleChannel: a loopback between the client and the integrated server, encoding each packet for real.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

public class SimpleChannel {
    private record Message<M>(int id, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> byClass = new HashMap<>();
    private final Map<Integer, Message<?>> byId = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        Message<M> message = new Message<>(id, encoder, decoder, handler, direction);
        if (byId.putIfAbsent(id, message) != null) throw new IllegalStateException("Duplicate message id " + id + " on " + name);
        byClass.put(type, message);
    }

    public <M> void sendToServer(M message) {
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        if (client == null) throw new IllegalStateException("Not connected to a server");
        Entity sender = ServerLifecycleHooks.getCurrentServer().m_129783_().m_6815_(client.m_19879_());
        deliver(message, NetworkDirection.PLAY_TO_SERVER, (ServerPlayer) sender);
    }

    /** PLAYER reaches the client only when it is that player; TRACKING_ENTITY_AND_SELF reaches the client, which sees every entity. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        if (client == null) return;
        // A PLAYER packet for any other player is dropped, since only one client exists here,
        // while Forge would send it to that player.
        if (target.distributor() == PacketDistributor.PLAYER && ((Entity) target.target()).m_19879_() != client.m_19879_()) return;
        deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
        Message<M> sent = (Message<M>) byClass.get(message.getClass());
        if (sent == null) throw new IllegalArgumentException("Unregistered message " + message.getClass() + " on " + name);
        if (sent.direction.isPresent() && sent.direction.get() != direction) {
            throw new IllegalStateException("Message " + message.getClass().getSimpleName() + " sent " + direction);
        }
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeByte(sent.id);
        sent.encoder.accept(message, buf);
        Message<M> received = (Message<M>) byId.get((int) buf.readByte());
        M decoded = received.decoder.apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        // The handler runs at once on the sending thread, while Forge runs it later on the
        // receiving side's network thread.
        received.handler.accept(decoded, () -> context);
    }
}
