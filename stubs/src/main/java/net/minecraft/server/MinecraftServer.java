// Stand-in for Minecraft's integrated server: one overworld, players joining with their client twin, the game tick and the tasks run between ticks.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.server.ServerLifecycleHooks;
import top.theillusivec4.curios.api.CuriosApi;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);
    private final ClientLevel clientLevel = new ClientLevel();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final Queue<TickTask> tasks = new ArrayDeque<>();
    private int tickCount;

    public MinecraftServer() {
        ServerLifecycleHooks.setCurrentServer(this);
        Minecraft.m_91087_().f_91073_ = clientLevel;
        Minecraft.m_91087_().f_91074_ = null;
    }

    public ServerLevel m_129783_() { return overworld; }
    public ServerAdvancementManager m_129889_() { return advancements; }
    public int m_129921_() { return tickCount; }

    /** Queues a task; the server runs it after the current tick, as it runs its tasks between ticks. */
    public void m_6937_(TickTask task) { tasks.add(task); }

    /** A player joins at the given position: the server's player, and the client's copy of it; the first to join is the client's own. */
    public ServerPlayer join(String name, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(this, overworld, name);
        player.m_6034_(x, y, z);
        overworld.m_7967_(player);
        LocalPlayer local = new LocalPlayer(clientLevel, player);
        clientLevel.m_7967_(local);
        if (Minecraft.m_91087_().f_91074_ == null) Minecraft.m_91087_().f_91074_ = local;
        return player;
    }

    /** One game tick: time moves on, entities and their worn curios tick, Forge's tick events are posted, then queued tasks run. */
    public void tick() {
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        overworld.m_46468_(overworld.m_46467_() + 1);
        clientLevel.m_46468_(overworld.m_46467_());
        for (Entity entity : overworld.entities()) {
            if (entity instanceof Player player) MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            entity.m_8119_();
            if (entity instanceof LivingEntity living) CuriosApi.tick(living);
            if (entity instanceof Player player) MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        while (!tasks.isEmpty()) tasks.poll().run();
    }

    public void tick(int times) {
        for (int i = 0; i < times; i++) tick();
    }
}
