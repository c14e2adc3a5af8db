// Stand-in for Minecraft's TickTask: a task handed to the server to run between ticks; the tick it is stamped with goes unused here.
package net.minecraft.server;

public class TickTask implements Runnable {
    private final Runnable runnable;

    public TickTask(int tick, Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() { runnable.run(); }
}
