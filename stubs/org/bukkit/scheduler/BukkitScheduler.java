/*
 * Delay 0 first runs one period late; Bukkit runs it next tick.
 */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

// Stand-in for the Bukkit API: runs repeating tasks on the server's ticks.
public class BukkitScheduler {
	private final List<Runnable> tasks = new ArrayList<>();
	private long now;

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		long first = now + delay;
		tasks.add(() -> {
			if (now >= first && (now - first) % period == 0) {
				task.run();
			}
		});
		return tasks.size();
	}

	public void cancelTask(int taskId) {
		tasks.set(taskId - 1, () -> {});
	}

	public void tick() {
		now++;
		new ArrayList<>(tasks).forEach(Runnable::run);
	}
}
