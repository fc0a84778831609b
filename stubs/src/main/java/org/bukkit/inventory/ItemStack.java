// Stand-in for the Bukkit API (see stubs/pom.xml): a stack of items, with a display name as its meta.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private final int amount;
    private String displayName;

    public ItemStack(Material type, int amount) {
        this.type = Objects.requireNonNull(type, "Material cannot be null");
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    /** A copy of this stack's meta; changes reach the stack through setItemMeta. */
    public ItemMeta getItemMeta() {
        Meta meta = new Meta();
        meta.displayName = displayName;
        return meta;
    }

    public boolean setItemMeta(ItemMeta meta) {
        displayName = meta == null ? null : meta.getDisplayName();
        return true;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ItemStack)) {
            return false;
        }
        ItemStack stack = (ItemStack) other;
        // Ignores durability, which Bukkit's equals also compares.
        return type == stack.type && amount == stack.amount && Objects.equals(displayName, stack.displayName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, displayName);
    }

    @Override
    public String toString() {
        return amount + " " + type + (displayName == null ? "" : " named \"" + displayName + "\"");
    }

    private static final class Meta implements ItemMeta {
        private String displayName;

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public void setDisplayName(String name) {
            displayName = name;
        }
    }
}
