// Stand-in for the Bukkit API (see stubs/pom.xml).
package org.bukkit;

import org.bukkit.entity.Player;

public interface Server {
    /** The online player of that name, case-insensitive, or null when none. */
    Player getPlayer(String name);
}
