/*
 * Plugin entry point. On enable it requires PlaceholderAPI, writes a default config if none
 * exists, registers the sidebar listener, its own join listener and the sbr command, then asks the
 * SpigotMC API for the latest version. The newUpdate flag set by that check is read later on each
 * join to warn players holding the score.reload permission.
 */
package me.hipo.scoreboard;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.bstats.bukkit.Metrics;
import me.hipo.scoreboard.cmds.ScoreCMD;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Score_2 extends JavaPlugin implements Listener {
	/**
	 * Both fields are filled at construction from the plugin description, before onEnable runs.
	 */
	PluginDescriptionFile pdffile = getDescription();
	public String version = pdffile.getVersion();
	public String latestversion;
	public boolean newUpdate = false;
	public void onEnable() {	
		new Metrics(this, 18862);
		if(Bukkit.getPluginManager().getPlugin("PlaceholderAPI") == null) {
			Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&lScoreboard plugin needs the PlaceholderAPI dependency to work."));
			// The early return keeps listeners and the command from being registered once the
			// plugin is disabled.
			getPluginLoader().disablePlugin(this);
			return;
		}
	    registerConfig();
	    getServer().getPluginManager().registerEvents(new CScore(this), this);
		getServer().getPluginManager().registerEvents(this, this);
	    getCommand("sbr").setExecutor(new ScoreCMD(this));
	    Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&aScoreboard plugin has been successfully activated"));
	    updateChecker();
		// When the stored interval reads as the text "1", it is rewritten as the integer 1 and the
		// file saved.
		if(getConfig().getString("Config.Scoreboard.Update").equals("1")) {
			getConfig().set("Config.Scoreboard.Update", 1);
			saveConfig();
		}
	}	
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&aScoreboard plugin has been successfully disabled"));
	}
	public void registerConfig() {
		File config = new File(this.getDataFolder(), "config.yml");
		// Defaults are copied only when no file exists on disk, so an existing config is never
		// overwritten here.
		if (!config.exists()) {
			this.getConfig().options().copyDefaults(true);
			this.saveConfig();
		}
	}
	public static Score_2 getInstance() {
		// Looks the running instance up by class; CScore uses it to schedule its timer.
		return JavaPlugin.getPlugin(Score_2.class);
	}
	public void updateChecker() {
	    try {
			HttpURLConnection con = (HttpURLConnection) new URL(
			"https://api.spigotmc.org/legacy/update.php?resource=96616")
					.openConnection();
			// The same 1250 ms limit applies to connecting and to reading, keeping this blocking
			// request on the enable path short.
			int timeout = 1250;
			con.setConnectTimeout(timeout);
			con.setReadTimeout(timeout);
			latestversion = new BufferedReader(new InputStreamReader(con.getInputStream())).readLine();
			con.disconnect();
			// Only a first reply line of at most seven characters is treated as a version; a
			// longer line is ignored.
			if (latestversion.length() <= 7)
				if (!version.equals(latestversion)) {
					Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Hey, there is an update to the Scoreboard plugin,");
				    Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "update it right here: https://www.spigotmc.org/resources/96616/");
					newUpdate = true;
				}	
		} catch (Exception ex) {
			Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Scoreboard -> Error while checking update.");
		}
	}	
	@EventHandler
	public void playerJoin(PlayerJoinEvent e) {
		if(newUpdate && e.getPlayer().hasPermission("score.reload")) {
			e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', "&cHey, there is an update to the Scoreboard plugin,"));
		    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', "&cupdate it right here: https://www.spigotmc.org/resources/96616/"));
		}
	}
}
