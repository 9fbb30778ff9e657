// Stand-in for Bukkit's scheduler; not the real Bukkit API.
package org.bukkit.scheduler;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final Map<Runnable, long[]> nextTickAndPeriod = new LinkedHashMap<>();
	private long tick;

	/**
	 * Returns the task count, not a unique Bukkit task id.
	 */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		nextTickAndPeriod.put(task, new long[] { tick + delay, period });
		return nextTickAndPeriod.size();
	}

	public void tick() {
		nextTickAndPeriod.forEach((task, times) -> {
			if (times[0] <= tick) {
				times[0] = tick + times[1];
				task.run();
			}
		});
		tick++;
	}
}
