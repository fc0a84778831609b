package me.harrison.skycorev2;

import me.harrison.skycorev2.commands.Feed;
import me.harrison.skycorev2.commands.Gamemode;
import me.harrison.skycorev2.commands.Hat;
import me.harrison.skycorev2.commands.Rename;
import me.harrison.skycorev2.commands.SetSpawn;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The class that the server starts: it writes the default config.yml into the data folder and
 * hands every command of plugin.yml to its executor.
 */
public class Main extends JavaPlugin {

    @Override
    public void onEnable() {
        saveDefaultConfig();
        getCommand("feed").setExecutor(new Feed(this));
        Gamemode gamemode = new Gamemode(this);
        for (String name : new String[] {"gm", "gms", "gmc", "gma", "gmsp", "gmmeme"}) {
            getCommand(name).setExecutor(gamemode);
        }
        getCommand("hat").setExecutor(new Hat(this));
        getCommand("rename").setExecutor(new Rename(this));
        getCommand("setspawn").setExecutor(new SetSpawn(this));
    }
}
