// Stand-in: Bukkit API; a period below 0 runs the task once.
package org.bukkit.scheduler;

/**
 * Bukkit declares an interface; this class schedules itself.
 */
public class BukkitTask {
	final Runnable task;
	final long period;
	long wait;
	boolean cancelled;
	public BukkitTask(Runnable task, long delay, long period) {
		this.task = task; this.period = period; wait = Math.max(delay, 1);
		org.bukkit.Bukkit.getServer().tasks.add(this);
	}
	public void cancel() { cancelled = true; }
	public boolean tick() {
		if (!cancelled && --wait == 0) { task.run(); cancelled |= period < 0; wait = Math.max(period, 1); }
		return cancelled;
	}
}
