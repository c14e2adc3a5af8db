// Stand-in for Minecraft's ServerPlayer: the server's player, its game mode and advancements.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    private final PlayerAdvancements advancements;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name, new Inventory(), new Abilities());
        this.f_8924_ = server;
        this.advancements = new PlayerAdvancements(this);
    }

    public PlayerAdvancements m_8960_() { return advancements; }

    public boolean m_143403_(GameType mode) {
        // Sets only creative building, always returning true; the game gives false for an
        // unchanged mode.
        m_150110_().f_35937_ = mode == GameType.CREATIVE;
        return true;
    }
}
