// Stand-in for the Bukkit API (see stubs/pom.xml): the base class of a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    private File dataFolder;
    private ClassLoader classLoader;
    private Map<String, PluginCommand> commands;
    private FileConfiguration config;

    /** Called by the stand-in server before onEnable, with what it read from plugin.yml. */
    public final void initialize(File dataFolder, ClassLoader classLoader, Map<String, PluginCommand> commands) {
        this.dataFolder = dataFolder;
        this.classLoader = classLoader;
        this.commands = commands;
    }

    public void onEnable() {
    }

    /** The command that plugin.yml declares under that name, or null. */
    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /** The data folder's config.yml, read on first use; the jar's config.yml where there is none. */
    public FileConfiguration getConfig() {
        if (config == null) {
            config = new FileConfiguration();
            File file = configFile();
            try (InputStream in = file.exists() ? Files.newInputStream(file.toPath()) : classLoader.getResourceAsStream("config.yml")) {
                if (in != null) {
                    config.load(new InputStreamReader(in, StandardCharsets.UTF_8));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return config;
    }

    /** Writes the configuration in memory to the data folder's config.yml. */
    public void saveConfig() {
        try {
            dataFolder.mkdirs();
            getConfig().save(configFile());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Copies the jar's config.yml into the data folder unless one is there. */
    public void saveDefaultConfig() {
        File file = configFile();
        if (file.exists()) {
            return;
        }
        try (InputStream in = classLoader.getResourceAsStream("config.yml")) {
            dataFolder.mkdirs();
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private File configFile() {
        return new File(dataFolder, "config.yml");
    }
}
