// Stand-in for Minecraft's TickTask: a task handed to the server, stamped with the tick it was queued in.
package net.minecraft.server;

public class TickTask implements Runnable {
    private final Runnable runnable;

    public TickTask(int tick, Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() { runnable.run(); }
}
