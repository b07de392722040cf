/*
 * Builds and refreshes a per-player sidebar. Each join starts a repeating task that rebuilds a
 * fresh scoreboard from the configured title and lines, filling placeholders through
 * PlaceholderAPI. The task keeps running until that exact Player object is no longer the online
 * one.
 */
package me.hipo.scoreboard;

import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class CScore implements Listener {
	Score_2 plugin;
	public CScore(Score_2 plugin) {this.plugin = plugin;}
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		createBoard(e.getPlayer());
	}	
	public void createBoard(Player player) {
		new BukkitRunnable() {
		    public void run() {
		        // Identity check: after logout, getPlayer no longer returns this same object, so
		        // the task cancels itself. A rejoin starts a new task through onJoin.
		        if(Bukkit.getPlayer(player.getUniqueId()) != player) {
					cancel();
		        } else {
		            ScoreboardManager manager = Bukkit.getScoreboardManager();
					// A brand-new board each run lets the objective be registered under the same
					// name without clashing with the previous run.
					Scoreboard board = manager.getNewScoreboard();
					Objective obj = board.registerNewObjective("test", "");
					obj.setDisplaySlot(DisplaySlot.SIDEBAR);
					obj.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Config.Scoreboard.Title")));
					List<String> lines = plugin.getConfig().getStringList("Config.Scoreboard.Lines");
					Score score;
					for(int i = 0; i < lines.size(); i++) {	
						if(lines.get(i).toLowerCase().equals("%newline%")) {
							// blank lines need unique entries, so each gets a different number of color codes
							String blank = "";
							// Line index i gives i copies of the code, e.g. i=2 yields "&c&c".
							for(int i2 = 0; i2<i; i2++) {
								blank += "&c";
							}
							score = obj.getScore(ChatColor.translateAlternateColorCodes('&', blank));
						}
						else {
							score = obj.getScore(ChatColor.translateAlternateColorCodes('&', PlaceholderAPI.setPlaceholders(player, lines.get(i))));
						}
						// The sidebar sorts scores in descending order, so for three lines the
						// scores 3, 2 and 1 keep the config order top to bottom.
						score.setScore(-i+lines.size());
					}
					player.setScoreboard(board);
		        }
		    }
		}.runTaskTimer(Score_2.getInstance(), 0, plugin.getConfig().getInt("Config.Scoreboard.Update") *20L);
	}
}
