// Stand-in: Bukkit API.
package org.bukkit;

import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.scheduler.*;
import org.bukkit.scoreboard.*;

public final class Bukkit {
	static Server server;
	public static Server getServer() { return server; }
	public static Server getPluginManager() { return server; }
	public static BukkitScheduler getScheduler() { return server; }
	public static CommandSender getConsoleSender() { return server.console; }
	/**
	 * Bukkit keeps one manager and returns it on every call, but here each call makes a new one.
	 */
	public static ScoreboardManager getScoreboardManager() { return new ScoreboardManager(); }
	public static Player getPlayer(UUID id) { return server.players.values().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null); }
	public static Collection<Player> getOnlinePlayers() { return server.players.values(); }
	public static boolean getOnlineMode() { return false; }
	public static String getName() { return "Stand-in"; }
	public static String getVersion() { return "1.0"; }
}
