/*
 * Stand-in for a Bukkit server (see stubs/pom.xml): it loads one plug-in as a server loads it from
 * its plugins folder, then reads lines from standard input that play the players and the console.
 * The README lists the lines.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {
    private final PrintStream out;
    /** The one world; a stack dropped in it is printed, as a server shows it lying on the ground. */
    private final World world = new World() {
        @Override
        public String getName() {
            return "world";
        }

        @Override
        public Item dropItem(Location location, ItemStack item) {
            out.println("[world] " + item + " dropped at " + location.getX() + " " + location.getY() + " " + location.getZ());
            return new Item() {
            };
        }
    };
    /** Online players by lower-case name. */
    private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    /** Commands by lower-case name and alias. */
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            out.println("[console] " + message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }

        @Override
        public boolean isOp() {
            return true;
        }

        @Override
        public Server getServer() {
            return StandInServer.this;
        }
    };

    public StandInServer(PrintStream out) {
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: java -jar stubs/target/bukkit-stand-in.jar PLUGIN.jar");
            System.exit(2);
        }
        StandInServer server = new StandInServer(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        URL jar = new File(args[0]).toURI().toURL();
        server.load(new URLClassLoader(new URL[] {jar}, StandInServer.class.getClassLoader()), new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null;) {
            try {
                server.handle(line);
            } catch (RuntimeException e) {
                server.out.println("Cannot do \"" + line + "\": " + e);
            }
        }
    }

    /** Loads the plug-in that the loader's plugin.yml names, with its data folder in pluginsFolder, and enables it. */
    @SuppressWarnings("unchecked")
    public JavaPlugin load(ClassLoader loader, File pluginsFolder) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        Map<String, PluginCommand> declared = new HashMap<>();
        Map<String, Map<String, Object>> yamlCommands = (Map<String, Map<String, Object>>) description.get("commands");
        for (Map.Entry<String, Map<String, Object>> entry : yamlCommands.entrySet()) {
            Map<String, Object> properties = entry.getValue() == null ? Collections.emptyMap() : entry.getValue();
            String name = entry.getKey().toLowerCase();
            // Only usage and aliases are read: a permission key, which Bukkit checks before the
            // executor runs, is ignored here.
            Object usage = properties.get("usage");
            // Without usage the typed label is shown, where Bukkit's default usage is a slash and
            // the declared name.
            PluginCommand command = new PluginCommand(name, usage == null ? "/<command>" : usage.toString());
            declared.put(name, command);
            commands.put(name, command);
            Object aliases = properties.get("aliases");
            for (Object alias : aliases instanceof List ? (List<Object>) aliases : Collections.singletonList(aliases)) {
                if (alias != null) {
                    // Only bare names and aliases are registered; Bukkit also registers each
                    // prefixed with the plug-in's name and a colon.
                    commands.put(alias.toString().toLowerCase(), command);
                }
            }
        }
        String name = description.get("name").toString();
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main").toString()).getDeclaredConstructor().newInstance();
        plugin.initialize(new File(pluginsFolder, name), loader, declared);
        plugin.onEnable();
        out.println("Enabled " + name + " " + description.get("version"));
        return plugin;
    }

    /** Does one typed line; throws IllegalArgumentException for a line it cannot read. */
    public void handle(String line) {
        String[] words = line.trim().split("\\s+");
        if (words.length > 1 && words[1].startsWith("/")) {
            CommandSender sender = words[0].equalsIgnoreCase("console") ? console : player(words[0]);
            dispatch(sender, line.substring(line.indexOf('/') + 1));
            return;
        }
        switch (words[0]) {
            case "":
                break;
            case "join":
                HashSet<String> permissions = new HashSet<>(Arrays.asList(words).subList(2, words.length));
                StandInPlayer joined = new StandInPlayer(words[1], this, out, permissions, permissions.contains("op"));
                joined.teleport(new Location(world, 0, 64, 0));
                players.put(words[1].toLowerCase(), joined);
                break;
            case "tp":
                player(words[1]).teleport(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
                break;
            case "food":
                player(words[1]).setFoodLevel(Integer.parseInt(words[2]));
                break;
            case "hold":
                player(words[1]).getInventory().hold(new ItemStack(Material.valueOf(words[2].toUpperCase()), 1));
                break;
            case "show":
                out.println(player(words[1]));
                break;
            default:
                throw new IllegalArgumentException("not a line that this server takes");
        }
    }

    /** Runs a command line, without its slash, as the sender typed it, as a server does. */
    public void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        String label = words[0].toLowerCase();
        PluginCommand command = getPluginCommand(label);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            // A command with no executor throws here and gets the internal-error line, where
            // Bukkit falls back to the plug-in's own onCommand.
            if (!command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length))) {
                for (String usageLine : command.getUsage().replace("<command>", label).split("\n")) {
                    sender.sendMessage(usageLine);
                }
            }
        } catch (Throwable e) {
            sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
            e.printStackTrace();
        }
    }

    /** The command of that name or alias, or null when no plug-in declares one. */
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    @Override
    public StandInPlayer getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    private StandInPlayer player(String name) {
        StandInPlayer player = getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }
}
