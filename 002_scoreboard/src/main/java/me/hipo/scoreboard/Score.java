/*
 * Main plugin class that requires PlaceholderAPI to start. When PlaceholderAPI is present, it
 * writes default settings if no config file exists, registers the join listener and the sbr
 * command, and compares its own version with a version string fetched over HTTP. When
 * PlaceholderAPI is absent, it logs a message and disables itself, so none of that setup happens.
 */
package me.hipo.scoreboard;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import me.hipo.scoreboard.cmds.ScoreCMD;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Score extends JavaPlugin {

    /**
     * Field initializers run when the plugin object is constructed, so version holds the version
     * from the plugin description.
     */
    PluginDescriptionFile pdffile = getDescription();
    public String version = pdffile.getVersion();
    /**
     * Set only by updateChecker, and stays null until a fetch returns a line.
     */
    public String latestversion;

    public void onEnable() {

        if(Bukkit.getPluginManager().getPlugin("PlaceholderAPI")!=null){
            registerConfig();
            getServer().getPluginManager().registerEvents(new CScore(this),this);

            getCommand("sbr").setExecutor(new ScoreCMD(this));

            Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&aScoreboard plugin has been successfully activated"));
            updateChecker();
            // When Update reads as "1", it is written back as the integer 1 and the file is saved.
            if(getConfig().getString("Config.Scoreboard.Update").equals("1")){
                getConfig().set("Config.Scoreboard.Update",1);
                saveConfig();
            }
        } else{
            Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&lScoreboard plugin needs the PlaceholderAPI dependency to work."));
            this.getPluginLoader().disablePlugin(this);
        }

    }

    public void onDisable() {

        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&aScoreboard plugin has been successfully disabled"));

    }

    public void registerConfig(){
        File config = new File(getDataFolder(),"config.yml");

        // Defaults are copied only when no config.yml exists, so an existing file is left
        // untouched.
        if(!config.exists()){
            this.getConfig().options().copyDefaults(true);
            saveConfig();
        }
    }

    public static Score getInstance(){
        return getPlugin(Score.class);
    }

    public void updateChecker(){
        try {
            HttpURLConnection con = (HttpURLConnection) new URL("https://api.spigotmc.org/legacy/update.php?resource=96616").openConnection();
            // The same 1250 millisecond limit applies to both connecting and reading.
            int timeout = 1250;
            con.setConnectTimeout(timeout);
            con.setReadTimeout(timeout);
            // Only the first line of the response is kept as the latest version.
            latestversion = new BufferedReader(new InputStreamReader(con.getInputStream())).readLine();
            con.disconnect();

            // A reply longer than 7 characters is ignored; a shorter one that differs from version
            // prints the notice, whether it is newer or older.
            if (latestversion.length() <= 7) {
                if(!version.equals(latestversion)) {
                    Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Hey, there is an update to the Scoreboard plugin,");
                    Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "update it right here: https://www.spigotmc.org/resources/96616/");
                }
            }
        }catch(Exception ex){
            // A failed connection, a timeout, or an empty reply (a null line fails at the length
            // check) all end here with this one message.
            Bukkit.getConsoleSender().sendMessage(ChatColor.RED+"Scoreboard -> Error while checking update.");
        }
    }
}
