/*
 * Shows each joining player a sidebar whose title and lines come from the config, with
 * PlaceholderAPI placeholders filled in for that player, and rebuilds it on a repeating timer.
 * onJoin passes the player to createBoard, which schedules a task that builds a fresh Scoreboard
 * on each run.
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
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class CScore implements Listener {

    Score plugin;

    public CScore(Score plugin){
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e){
        createBoard(e.getPlayer());
    }

    public void createBoard(Player player){
        // The period is Update seconds times 20 ticks, so Update 2 gives a run every 40 ticks; the
        // first run has no delay.
        new BukkitRunnable(){
            @Override
            public void run() {
                // Bukkit.getPlayer gives null once the player is offline, and a rejoin yields a
                // new Player object, so this identity check stops the old timer.
                if(Bukkit.getPlayer(player.getUniqueId())!=player){
                    this.cancel();
                    return;
                }

                ScoreboardManager manager = Bukkit.getScoreboardManager();
                // Because each run builds a whole new board, lines that were changed or removed do
                // not linger.
                Scoreboard board = manager.getNewScoreboard();


                Objective obj = board.registerNewObjective("test", "");
                obj.setDisplaySlot(DisplaySlot.SIDEBAR);
                obj.setDisplayName(ChatColor.translateAlternateColorCodes('&',plugin.getConfig().getString("Config.Scoreboard.Title")));


                List<String> lines = plugin.getConfig().getStringList("Config.Scoreboard.Lines");

                for(int i=0;i< lines.size();i++){
                    org.bukkit.scoreboard.Score score = obj.getScore(ChatColor.translateAlternateColorCodes('&',PlaceholderAPI.setPlaceholders(player,lines.get(i))));
                    score.setScore(-i + lines.size());
                }

                player.setScoreboard(board);
            }
        }.runTaskTimer(Score.getInstance(),0L,plugin.getConfig().getInt("Config.Scoreboard.Update")*20L);
    }

}
