// Stand-in for Bukkit's BukkitScheduler, run by the stand-in server's ticks.
package org.bukkit.scheduler;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private long currentTick;

    /**
     * Returns nothing, where Bukkit returns a cancellable BukkitTask.
     */
    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.put(task, new long[] {delay, period});
    }

    public void tick(int ticks) {
        while (ticks-- > 0) {
            long now = ++currentTick;
            tasks.forEach((task, timing) -> {
                if (now >= timing[0] && (now - timing[0]) % timing[1] == 0) {
                    task.run();
                }
            });
        }
    }
}
