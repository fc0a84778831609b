// Stand-in for the Bukkit API (see stubs/pom.xml).
package org.bukkit.command;

import org.bukkit.Server;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String name);

    boolean isOp();

    Server getServer();
}
