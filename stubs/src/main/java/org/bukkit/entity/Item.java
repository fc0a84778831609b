// Stand-in for the Bukkit API (see stubs/pom.xml): a stack lying on the ground.
package org.bukkit.entity;

public interface Item {
}
