// Stand-in for TACZ's CycleTaskHelper: a task run a number of cycles a period apart, on the server's 50 ms ticks.
package com.tacz.guns.util;

import java.util.*;
import java.util.function.*;
import net.minecraftforge.event.*;
import net.minecraftforge.eventbus.api.*;

public class CycleTaskHelper {
    private record Cycle(BooleanSupplier task, long period, int cyclesLeft, long due) {}

    private static final List<Cycle> CYCLES = new ArrayList<>();
    private static long now;

    // The first cycle runs at once; a task that returns false gets no more cycles.
    public static void addCycleTask(BooleanSupplier task, long period, int cycles) {
        if (task.getAsBoolean() && cycles > 1) CYCLES.add(new Cycle(task, period, cycles - 1, now + period));
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        now += 50;
        for (Cycle cycle; (cycle = CYCLES.stream().filter(c -> c.due <= now).findFirst().orElse(null)) != null; ) {
            CYCLES.remove(cycle);
            if (cycle.task.getAsBoolean() && cycle.cyclesLeft > 1) CYCLES.add(new Cycle(cycle.task, cycle.period, cycle.cyclesLeft - 1, cycle.due + cycle.period));
        }
    }
}
