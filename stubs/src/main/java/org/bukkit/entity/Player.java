// Stand-in: Bukkit API.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends CommandSender {
	/**
	 * The id comes from the name's hash, so equal names always give equal UUIDs.
	 */
	final UUID id = new UUID(0, getName().hashCode());
	public Scoreboard scoreboard;
	public Player(String name, boolean op) { super(name, op); }
	public UUID getUniqueId() { return id; }
	public void setScoreboard(Scoreboard scoreboard) { this.scoreboard = scoreboard; }
}
