// Stand-in for the Bukkit API (see stubs/pom.xml).
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
    /** The worn helmet, null when none. */
    ItemStack getHelmet();

    void setHelmet(ItemStack helmet);
}
