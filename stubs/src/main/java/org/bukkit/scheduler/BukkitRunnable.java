// Stand-in: Bukkit API.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	BukkitTask task;
	public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) { return task = new BukkitTask(this, delay, period); }
	/**
	 * Before scheduling this throws NullPointerException, not Bukkit's IllegalStateException.
	 */
	public void cancel() { task.cancel(); }
}
