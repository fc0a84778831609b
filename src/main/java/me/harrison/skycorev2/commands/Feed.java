/*
 * Lets a player with the skycore.feed permission fill their own hunger bar to food level 20, and
 * replies instead to non-players and to players without the permission.
 */
package me.harrison.skycorev2.commands;

import me.harrison.skycorev2.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Feed implements CommandExecutor {

    private Main main;

    public Feed(Main main) {
        this.main = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // This is checked before the permission, because the cast to Player below needs a player
        // sender.
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.AQUA + "Only players can use this command!");
            return true;
        }
        if(sender.hasPermission("skycore.feed")) {
            Player p = (Player) sender;

            p.sendMessage(ChatColor.GREEN + "You have been fed");
            // 20 is the top food level, so the bar ends full whatever it was before.
            p.setFoodLevel(20);
        } else {
            sender.sendMessage(ChatColor.RED + "You do not have permission to execute this command!");
        }
        // Returns true on every branch, so Bukkit never prints the command's usage text for this
        // executor.
        return true;
    }

}
