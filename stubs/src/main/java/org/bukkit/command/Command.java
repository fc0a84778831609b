// Stand-in for the Bukkit API (see stubs/pom.xml).
package org.bukkit.command;

public abstract class Command {
    private final String name;

    protected Command(String name) {
        this.name = name;
    }

    /** The name that plugin.yml declares, also when an alias was typed. */
    public String getName() {
        return name;
    }
}
