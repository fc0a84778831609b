// Stand-in for the Bukkit API (see stubs/pom.xml).
package org.bukkit;

public enum GameMode {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
