// Stand-in for TACZ's CycleTaskHelper.
package com.tacz.guns.util;

import java.util.*;
import java.util.function.*;
import net.minecraftforge.event.*;
import net.minecraftforge.eventbus.api.*;

public class CycleTaskHelper {
    private static final List<CycleTask> TASKS = new ArrayList<>();
    private static long now;

    // The first cycle runs at once; a task that returns false gets no more cycles.
    public static void addCycleTask(BooleanSupplier task, long period, int cycles) {
        if (task.getAsBoolean() && cycles > 1) TASKS.add(new CycleTask(task, period, cycles - 1, now + period));
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        now += 50;
        TASKS.removeIf(CycleTask::runDue);
    }

    private static final class CycleTask {
        private final BooleanSupplier task;
        private final long period;
        private int cyclesLeft;
        private long next;

        CycleTask(BooleanSupplier task, long period, int cyclesLeft, long next) {
            this.task = task;
            this.period = period;
            this.cyclesLeft = cyclesLeft;
            this.next = next;
        }

        // Runs the cycles now due; true once the task is done.
        boolean runDue() {
            for (; cyclesLeft > 0 && next <= now; next += period) {
                cyclesLeft--;
                if (!task.getAsBoolean()) return true;
            }
            return cyclesLeft == 0;
        }
    }
}
