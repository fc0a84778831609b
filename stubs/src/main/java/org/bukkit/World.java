// Stand-in for the Bukkit API (see stubs/pom.xml).
package org.bukkit;

import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public interface World {
    String getName();

    /** Puts the stack on the ground at the location. */
    Item dropItem(Location location, ItemStack item);
}
