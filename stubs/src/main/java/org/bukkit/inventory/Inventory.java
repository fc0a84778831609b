// Stand-in for the Bukkit API (see stubs/pom.xml).
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {
    /** Puts the stacks into free storage slots; returns those that found none, by argument index. */
    HashMap<Integer, ItemStack> addItem(ItemStack... items);
}
