/*
 * Handles the hat command, which puts an item into the player's helmet slot: with no argument it
 * uses the held item, and with a numeric argument it uses a new single item of the material with
 * that id. A helmet that is already worn is first put back into the inventory. The checks use
 * skycore.hat or skycore.hat.id, and operators always pass them. The IDPermissions config flag
 * adds a check on hat.<id> for each id. Reply texts come from the config keys Hat, HatID and
 * NoPermission, with & color codes translated.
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
import org.bukkit.inventory.PlayerInventory;

public class Hat implements CommandExecutor{
	
	/**
	 * Plugin instance, used only to read message strings and the IDPermissions flag from its
	 * config.
	 */
	private Main main;
	
    public Hat(Main main)
    {
    	this.main = main;
    }

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.AQUA + "Only players can use this command!");
			return true;
		}
		Player player = (Player) sender;
		// Compares the label the player typed, so an alias other than hat does nothing here.
		if (commandLabel.equalsIgnoreCase("hat")) {
			if (args.length == 0) {
				if (player.hasPermission("skycore.hat") || player.isOp()) {
					PlayerInventory inv = player.getInventory();
					ItemStack i = player.getItemInHand();
					// Returns the worn helmet to the inventory before setHelmet overwrites it, and drops
					// what finds no room there at the player's feet.
					if(inv.getHelmet() != null){
                        for (ItemStack left : inv.addItem(inv.getHelmet()).values()) {
                            player.getWorld().dropItem(player.getLocation(), left);
                        }
                     }
					inv.setHelmet(i);
					// Clears the hand once its stack is the helmet, so the item moves instead of
					// appearing in both places; an empty hand may now hold the old helmet, which stays.
					if (player.getItemInHand().equals(i)) {
						player.setItemInHand(null);
					}
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("Hat")));
				} else if (!player.hasPermission("skycore.hat") || !player.isOp()) {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("NoPermission")));
				}
			} else {
				if (player.hasPermission("skycore.hat.id") || player.isOp()) {
				// An id that is no number, or no material's, gets the usage line.
				try {
					if (Material.getMaterial(Integer.parseInt(args[0])) == null) {
						return false;
					}
				} catch (NumberFormatException e) {
					return false;
				}
				if (main.getConfig().getBoolean("IDPermissions")) {
				// The id is parsed before the node is built, so /hat 035 checks hat.35.
				if (player.hasPermission("hat." + Integer.parseInt(args[0])) || player.isOp()) {
 
                    PlayerInventory inv = player.getInventory();
                    int selected = Integer.parseInt(args[0]);
               
                    ItemStack i = new ItemStack(
 
                            Material.getMaterial(selected), 1);
                    
                    if(inv.getHelmet() != null){
                        for (ItemStack left : inv.addItem(inv.getHelmet()).values()) {
                            player.getWorld().dropItem(player.getLocation(), left);
                        }
                     }
                    inv.setHelmet(i);

					player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("HatID")));
				} else if (!player.hasPermission("hat." + Integer.parseInt(args[0])) || !player.isOp()) {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("NoPermission")));
				}
				} else {
                    // With IDPermissions off, anyone who passed the skycore.hat.id check may wear
                    // any id.
                    PlayerInventory inv = player.getInventory();
                    int selected = Integer.parseInt(args[0]);
 
                    ItemStack i = new ItemStack(
 
                            Material.getMaterial(selected), 1);
                    
                    if(inv.getHelmet() != null){
                        for (ItemStack left : inv.addItem(inv.getHelmet()).values()) {
                            player.getWorld().dropItem(player.getLocation(), left);
                        }
                     }
                    inv.setHelmet(i);

					player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("HatID")));
				}
			} else if (!player.hasPermission("skycore.hat.id") || !player.isOp()) {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("NoPermission")));
			}
			}
			return true;
		}
		return false;
	}
}
