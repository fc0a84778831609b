// Stand-in for the Bukkit API (see stubs/pom.xml).
package org.bukkit;

public interface World {
    String getName();
}
