// Stand-in: Bukkit API.
package org.bukkit.command;

public class CommandSender {
	final String name;
	final boolean op;
	public CommandSender(String name, boolean op) { this.name = name; this.op = op; }
	public String getName() { return name; }
	/**
	 * The node is ignored: exactly the ops hold every permission, unlike Bukkit.
	 */
	public boolean hasPermission(String permission) { return op; }
	public void sendMessage(String message) { System.out.println(name == null ? message : name + ": " + message); }
}
