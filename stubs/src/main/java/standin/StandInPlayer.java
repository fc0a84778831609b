/*
 * Stand-in for a Bukkit server (see stubs/pom.xml): an online player, whose chat lines are printed
 * as [NAME] text. Slot 0 of the 36 storage slots is the hand.
 */
package standin;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInPlayer implements Player {
    private final String name;
    private final Server server;
    private final PrintStream out;
    private final Set<String> permissions;
    private final boolean op;
    private final Inventory inventory = new Inventory();
    private GameMode gameMode = GameMode.SURVIVAL;
    private int foodLevel = 20;
    private Location location;

    public StandInPlayer(String name, Server server, PrintStream out, Set<String> permissions, boolean op) {
        this.name = name;
        this.server = server;
        this.out = out;
        this.permissions = permissions;
        this.op = op;
    }

    @Override
    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }

    /** An operator has every node, as on a server where the plug-in declares none. */
    @Override
    public boolean hasPermission(String node) {
        return op || permissions.contains(node);
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public Server getServer() {
        return server;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    @Override
    public void setFoodLevel(int level) {
        foodLevel = level;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    @Override
    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    @Override
    public ItemStack getItemInHand() {
        ItemStack held = inventory.contents[0];
        return held == null ? new ItemStack(Material.AIR, 0) : held;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public void setItemInHand(ItemStack item) {
        inventory.hold(item);
    }

    public void teleport(Location to) {
        location = to;
    }

    @Override
    public String toString() {
        return name + ": " + gameMode + ", food " + foodLevel + ", hand " + getItemInHand() + ", helmet " + inventory.helmet
                + ", inventory " + Arrays.toString(inventory.getContents()) + ", at " + location.getWorld().getName()
                + " " + location.getX() + " " + location.getY() + " " + location.getZ();
    }

    public static class Inventory implements PlayerInventory {
        private final ItemStack[] contents = new ItemStack[36];
        private ItemStack helmet;

        /** The stored stacks, without the empty slots. */
        public ItemStack[] getContents() {
            // Bukkit's getContents keeps a null for each empty slot; this array holds only the
            // filled ones.
            return Arrays.stream(contents).filter(Objects::nonNull).toArray(ItemStack[]::new);
        }

        void hold(ItemStack item) {
            contents[0] = item;
        }

        @Override
        public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
            HashMap<Integer, ItemStack> left = new HashMap<>();
            for (int i = 0; i < items.length; i++) {
                // Each stack takes the first empty slot whole, never merging into a like stack or
                // splitting at a maximum stack size as Bukkit's addItem does.
                int free = Arrays.asList(contents).indexOf(null);
                if (free < 0) {
                    left.put(i, items[i]);
                } else {
                    contents[free] = items[i];
                }
            }
            return left;
        }

        @Override
        public ItemStack getHelmet() {
            return helmet;
        }

        /** An AIR stack, as a server takes it, leaves the head empty. */
        @Override
        public void setHelmet(ItemStack item) {
            helmet = item == null || item.getType() == Material.AIR ? null : item;
        }
    }
}
