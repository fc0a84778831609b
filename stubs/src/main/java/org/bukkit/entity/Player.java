// Stand-in for the Bukkit API (see stubs/pom.xml).
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends CommandSender {
    void setFoodLevel(int level);

    void setGameMode(GameMode mode);

    String getDisplayName();

    PlayerInventory getInventory();

    /** The held stack itself, an AIR stack when the hand is empty. */
    ItemStack getItemInHand();

    Location getLocation();

    World getWorld();

    /** Puts the stack into the hand; null empties it. */
    void setItemInHand(ItemStack item);
}
