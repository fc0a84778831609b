// Stand-in for the Bukkit API (see stubs/pom.xml).
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
