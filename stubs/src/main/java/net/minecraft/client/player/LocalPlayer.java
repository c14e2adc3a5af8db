// Stand-in for Minecraft's LocalPlayer: the client's copy of a joined player, same id, inventory and abilities.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level, ServerPlayer twin) {
        super(level, twin.m_7755_().getString(), twin.m_150109_(), twin.m_150110_());
        m_20234_(twin.m_19879_());
        m_6034_(twin.m_20185_(), twin.m_20186_(), twin.m_20189_());
    }
}
