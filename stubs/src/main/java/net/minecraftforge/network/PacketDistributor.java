// Stand-in for Forge's PacketDistributor: who a server packet goes to.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>();

    private PacketDistributor() {}

    public PacketTarget with(Supplier<T> target) {
        // The supplier is read now, while Forge reads it on sending.
        return new PacketTarget(this, target.get());
    }

    public record PacketTarget(PacketDistributor<?> distributor, Object target) {}
}
