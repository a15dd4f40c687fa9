// Stand-in for Minecraft's TickTask: a task for a given server tick.
package net.minecraft.server;

public record TickTask(int tick, Runnable task) implements Runnable {
    public void run() { task.run(); }
}
