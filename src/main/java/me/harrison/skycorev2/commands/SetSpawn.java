/*
 * Stores the player's current world name and x, y, z under the spawn section of the plugin config,
 * writes it to disk and confirms. Players lacking skycore.setspawn get the noperm message instead.
 */
package me.harrison.skycorev2.commands;

import me.harrison.skycorev2.Main;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetSpawn implements CommandExecutor {
	
	private Main main;
	
    public SetSpawn(Main main)
    {
    	this.main = main;
    }

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.AQUA + "Only players can use this command!");
			return true;
		}
		Player p = (Player) sender;
		if (p.hasPermission("skycore.setspawn")) {
		World world = p.getLocation().getWorld();
		main.getConfig().set("spawn.world", world.getName());
		main.getConfig().set("spawn.x", p.getLocation().getX());
		main.getConfig().set("spawn.y", p.getLocation().getY());
		main.getConfig().set("spawn.z", p.getLocation().getZ());
		// Writes the values set in memory to the config file, so the spawn lasts past a restart.
		main.saveConfig();
		p.sendMessage(ChatColor.GREEN + "Spawn set!");
		return true;
		}else{
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("noperm")));
		}
		return true;
	}
}
