/*
 * Handles the reload command: with score.reload the plugin reloads its config and the sender is
 * told so, and without it the sender gets a red refusal. The label and arguments are ignored, and
 * both branches return true.
 */
package me.hipo.scoreboard.cmds;

import me.hipo.scoreboard.Score;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ScoreCMD implements CommandExecutor {

    Score plugin;

    public ScoreCMD(Score plugin){
        this.plugin = plugin;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender.hasPermission("score.reload")){
            plugin.reloadConfig();
            sender.sendMessage("Config reloaded.");
        } else{
            sender.sendMessage(ChatColor.RED + "No permission.");
        }
        return true;
    }
}
