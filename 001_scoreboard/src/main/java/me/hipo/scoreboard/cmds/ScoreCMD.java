/*
 * Handles the reload command: a sender without score.reload gets a red refusal, and anyone else
 * makes the plugin reload its config and is told so. Both paths return true, so Bukkit never
 * prints the usage text.
 */
package me.hipo.scoreboard.cmds;

import me.hipo.scoreboard.Score_2;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ScoreCMD implements CommandExecutor {
	Score_2 plugin;
	public ScoreCMD(Score_2 plugin) {this.plugin = plugin;}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!sender.hasPermission("score.reload")) {
			sender.sendMessage(ChatColor.RED + "No permission.");
			return true;
		}
		plugin.reloadConfig();
		sender.sendMessage("Config reloaded.");
		return true;
	}
}
