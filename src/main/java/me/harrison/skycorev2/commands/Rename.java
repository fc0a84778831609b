/*
 * Renames the item a player is holding to the command arguments and echoes the new name back. The
 * arguments are joined with spaces, and & color codes become section-sign codes. Console senders,
 * players without skycore.rename and players with empty hands are refused with a message.
 */
package me.harrison.skycorev2.commands;

import me.harrison.skycorev2.Main;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Rename implements CommandExecutor {
	
	private Main main;
	
    public Rename(Main main)
    {
    	this.main = main;
    }

	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (cmd.getName().equalsIgnoreCase("rename")) {
			if (!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.AQUA + "Only players can use this command!");
				return true;
			}

			Player p = (Player) sender;
			if(!p.hasPermission("skycore.rename") || !p.hasPermission("skycore.rename")){p.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("noperm"))); return true;}
			// An empty hand may be reported as null or as AIR, so both are refused.
			if(p.getItemInHand() == null || p.getItemInHand().getType() == Material.AIR){
				p.sendMessage(ChatColor.AQUA + "You may not rename air!");
				return true;
						
			}
		String msg = "";
			// Each argument gets a trailing space, so /rename Iron Blade yields "Iron Blade " and
			// the item name keeps that space.
			for(int i = 0; i < args.length; i++){
				msg += args[i] + " ";
			}
			// Codes are converted here already, so the later translation finds no & left and the
			// echoed message is colored too.
			msg = msg.replace("&", "§");
			ItemStack inhand = p.getItemInHand();
			ItemMeta im = inhand.getItemMeta();
			im.setDisplayName(ChatColor.translateAlternateColorCodes('&', msg));
			inhand.setItemMeta(im);
		
		p.sendMessage(ChatColor.AQUA + "New item name: " + msg);
		return true;

		}
		return false;
	}
}
