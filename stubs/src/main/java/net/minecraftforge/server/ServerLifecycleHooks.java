// Stand-in for Forge's ServerLifecycleHooks: the running integrated server.
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleHooks {
    private static MinecraftServer current;

    private ServerLifecycleHooks() {}

    public static MinecraftServer getCurrentServer() { return current; }

    /**
     * Forge has no setter; it fills this at start.
     */
    public static void setCurrentServer(MinecraftServer server) { current = server; }
}
