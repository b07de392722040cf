// Stand-in: Bukkit API.
package org.bukkit.scoreboard;

public class Scoreboard {
	Objective objective;
	/**
	 * This replaces the single objective, whereas Bukkit keeps many and rejects a reused name.
	 */
	public Objective registerNewObjective(String name, String criteria) { return objective = new Objective(); }
	public String toString() { return objective != null && objective.slot == DisplaySlot.SIDEBAR ? "" + objective : ""; }
}
