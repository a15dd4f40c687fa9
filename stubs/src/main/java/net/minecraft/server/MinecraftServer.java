// Stand-in for Minecraft's integrated server.
package net.minecraft.server;

import java.util.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.*;

public class MinecraftServer {
    public final Level level = new Level(this);
    private final List<TickTask> tasks = new ArrayList<>();
    private int tickCount;

    public void m_6937_(TickTask task) { tasks.add(task); }
    public int m_129921_() { return tickCount; }

    // One 50 ms tick: the tasks due run, then Forge's server tick event goes out.
    public void tick() {
        tickCount++;
        List<TickTask> due = tasks.stream().filter(task -> task.tick() <= tickCount).toList();
        tasks.removeAll(due);
        due.forEach(TickTask::run);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent());
    }
}
