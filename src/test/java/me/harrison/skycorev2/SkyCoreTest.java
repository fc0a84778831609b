/*
 * Drives the plug-in through whole sessions: each test gets a new StandInServer that loads it from
 * the test class path into a fresh plugins folder, types join, hold, tp, food and command lines
 * into it, and compares the printed chat lines with the expected ones before checking the players
 * or the saved config file. Everything the server, its world and its players print goes into one
 * shared buffer, which type clears first, so an assertion sees only the output of its own batch of
 * lines. A player must join before a line names it, since handle throws for a name that is not
 * online; the words after a join name are that player's permission nodes.
 */
package me.harrison.skycorev2;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.PluginCommand;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInPlayer;
import standin.StandInServer;

/** Loads the plug-in as the stand-in server loads it, and types lines into that server. */
class SkyCoreTest {
    /**
     * JUnit gives each test a new empty folder, so the config.yml that one test writes cannot
     * reach the next; the plug-in's data folder, SkyCoreV2, is made inside it.
     */
    @TempDir
    File plugins;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private StandInServer server;
    private JavaPlugin plugin;

    @BeforeEach
    void load() throws Exception {
        // Prints in UTF-8, the charset that type decodes with, so section signs survive the round
        // trip and the colour-code strip can find them.
        server = new StandInServer(new PrintStream(output, true, "UTF-8"));
        // Loading reads plugin.yml from the test class path and runs the onEnable of the main
        // class it names; the Enabled line this prints is dropped by the reset in type.
        plugin = server.load(getClass().getClassLoader(), plugins);
    }

    /** Types the lines into the server; returns what it printed meanwhile, without colour codes. */
    private String type(String... lines) {
        output.reset();
        for (String line : lines) {
            server.handle(line);
        }
        // A section sign and the one character after it are removed, so §cIron Blade reads as Iron
        // Blade, while the item itself keeps the code.
        return new String(output.toByteArray(), StandardCharsets.UTF_8).replaceAll("\u00a7.", "");
    }

    private static String lines(String... lines) {
        // Ends with a separator too, because each line is printed with println: lines("a", "b") is
        // a, separator, b, separator, as two sendMessage calls print.
        return String.join(System.lineSeparator(), lines) + System.lineSeparator();
    }

    private StandInPlayer player(String name) {
        return server.getPlayer(name);
    }

    @Test
    void everyCommandAndAliasReachesTheExecutorThatMainGaveIt() {
        // Each route is the typed label, the name plugin.yml declares for it and the executor's
        // simple class name; gm0, for one, must resolve to the command gms, run by Gamemode.
        for (String route : new String[] {"feed feed Feed", "gm gm Gamemode", "gms gms Gamemode", "gm0 gms Gamemode",
                "gmc gmc Gamemode", "gm1 gmc Gamemode", "gma gma Gamemode", "gm2 gma Gamemode", "gmsp gmsp Gamemode",
                "gm3 gmsp Gamemode", "gmmeme gmmeme Gamemode", "gm69 gmmeme Gamemode", "hat hat Hat",
                "rename rename Rename", "setspawn setspawn SetSpawn"}) {
            String[] parts = route.split(" ");
            PluginCommand command = server.getPluginCommand(parts[0]);
            assertEquals(parts[1], command.getName(), route);
            assertEquals(parts[2], command.getExecutor().getClass().getSimpleName(), route);
        }
        assertTrue(new File(plugins, "SkyCoreV2/config.yml").isFile());
    }

    @Test
    void feedFillsTheFoodLevel() {
        assertEquals(lines("[Steve] You have been fed"), type("join Steve skycore.feed", "food Steve 3", "Steve /feed"));
        assertEquals(20, player("Steve").getFoodLevel());
    }

    @Test
    void modeCommandSetsOwnMode() {
        assertEquals(lines("[Steve] Gamemode changed to Spectator!", "[Steve] Not Enough Arguments :-("),
                type("join Steve skycore.changegm", "Steve /gm3", "Steve /gm"));
        assertEquals(GameMode.SPECTATOR, player("Steve").getGameMode());
    }

    @Test
    void gmWithAModeSetsOwnMode() {
        assertEquals(lines("[Steve] Gamemode changed to Adventure!", "[Steve] Gamemode not found :-("),
                type("join Steve gamemoder.changegm", "Steve /gm A", "Steve /gm x"));
        assertEquals(GameMode.ADVENTURE, player("Steve").getGameMode());
    }

    @Test
    void modeCommandWithANameSetsThatPlayersMode() {
        // /gm1 steve names the sender in lower case, and since player lookup ignores case it
        // counts as changing one's own mode; Bob never joined, so the last command gets the
        // not-found line and then /gmc [player].
        assertEquals(lines("[Steve] Alex's gamemode has been changed to Creative!", "[Alex] Gamemode changed to Creative by Steve!",
                "[Steve] Gamemode changed to Creative!", "[Steve] Could not find player \"Bob\"", "[Steve] /gmc [player]"),
                type("join Steve gamemoder.changegm skycore.changegm.others", "join Alex", "Steve /gmc Alex", "Steve /gm1 steve",
                        "Steve /gmc Bob"));
        assertEquals(GameMode.CREATIVE, player("Alex").getGameMode());
        assertEquals(GameMode.CREATIVE, player("Steve").getGameMode());
    }

    @Test
    void gmWithAModeAndANameSetsThatPlayersMode() {
        assertEquals(lines("[Steve] Alex's gamemode has been changed to Spectator!", "[Alex] Gamemode changed to Spectator by Steve!",
                "[Steve] Could not find player \"Bob\"", "[Steve] /gm <s|c|a|sp> [player]"),
                type("join Steve gamemoder.change.others", "join Alex", "Steve /gm sp Alex", "Steve /gm c Bob"));
        assertEquals(GameMode.SPECTATOR, player("Alex").getGameMode());
    }

    @Test
    void memeLineChangesNoMode() {
        String meme = "Meme mode activated. http://tinyurl.com/SP00KYS3CR3T";
        // The alias gm69, gm with meme and gmmeme with a name are each expected to print the same
        // line, to the named player in the last case, and to leave both modes at Survival.
        assertEquals(lines("[Steve] " + meme, "[Steve] " + meme, "[Alex] " + meme),
                type("join Steve skycore.changegm gamemoder.changegm skycore.changegm.others", "join Alex", "Steve /gm69",
                        "Steve /gm meme", "Steve /gmmeme Alex"));
        assertEquals(GameMode.SURVIVAL, player("Alex").getGameMode());
        assertEquals(GameMode.SURVIVAL, player("Steve").getGameMode());
    }

    @Test
    void tooManyArguments() {
        assertEquals(lines("[Steve] Too Many Arguments :-(", "[Steve] Too Many Arguments :("),
                type("join Steve skycore.changegm", "Steve /gm c Steve x", "Steve /gms Steve x"));
    }

    @Test
    void hatWearsTheHeldItemAndGivesBackTheOldHelmet() {
        type("join Steve skycore.hat", "hold Steve PUMPKIN", "Steve /hat", "hold Steve GLASS");
        player("Steve").getInventory().addItem(new ItemStack(Material.GLASS, 1));
        assertEquals(lines("[Steve] Enjoy your new hat!"), type("Steve /hat"));
        assertEquals(Material.GLASS, player("Steve").getInventory().getHelmet().getType());
        // getContents skips empty slots but keeps slot order, so the expected array fixes both
        // what remains, one glass and the old pumpkin helmet, and their order.
        assertArrayEquals(new ItemStack[] {new ItemStack(Material.GLASS, 1), new ItemStack(Material.PUMPKIN, 1)},
                player("Steve").getInventory().getContents());
    }

    @Test
    void hatWithAnIdWearsANewItemOfThatId() {
        type("join Steve skycore.hat.id", "Steve /hat 86");
        // 310 is DIAMOND_HELMET; abc is not a number and 999 matches no Material, for which
        // getMaterial returns null, so both are expected to give the /hat [id] line.
        assertEquals(lines("[Steve] Enjoy your new hat!", "[Steve] /hat [id]", "[Steve] /hat [id]"),
                type("Steve /hat 310", "Steve /hat abc", "Steve /hat 999"));
        assertEquals(Material.DIAMOND_HELMET, player("Steve").getInventory().getHelmet().getType());
        assertArrayEquals(new ItemStack[] {new ItemStack(Material.PUMPKIN, 1)}, player("Steve").getInventory().getContents());
        // Slots 1 to 35 get stone, and with the pumpkin in the remaining slot all 36 are full, so
        // the next replaced helmet finds no room.
        for (int slot = 1; slot < 36; slot++) {
            player("Steve").getInventory().addItem(new ItemStack(Material.STONE, 1));
        }
        // The old diamond helmet is expected on the ground at the join location, 0 64 0, printed
        // by the world before the chat line; 20 is GLASS.
        assertEquals(lines("[world] 1 DIAMOND_HELMET dropped at 0.0 64.0 0.0", "[Steve] Enjoy your new hat!"), type("Steve /hat 20"));
    }

    @Test
    void idPermissionsAskForTheNodeOfTheId() {
        // Set only in memory, never saved; the plug-in sees it because getConfig loads once and
        // then keeps returning the same object.
        plugin.getConfig().set("IDPermissions", true);
        // 035 is expected to be read as the number 35, WOOL, and checked against hat.35; /hat 1
        // lacks hat.1 and is refused, and abc gets the /hat [id] line.
        assertEquals(lines("[Steve] Enjoy your new hat!", "[Steve] You do not have permission to execute this command!", "[Steve] /hat [id]"),
                type("join Steve skycore.hat.id hat.35", "Steve /hat 035", "Steve /hat 1", "Steve /hat abc"));
        assertEquals(Material.WOOL, player("Steve").getInventory().getHelmet().getType());
    }

    @Test
    void renameNamesTheHeldItem() {
        assertEquals(lines("[Steve] New item name: Iron Blade "),
                type("join Steve skycore.rename", "hold Steve DIAMOND_SWORD", "Steve /rename &cIron Blade"));
        assertEquals("\u00a7cIron Blade ", player("Steve").getItemInHand().getItemMeta().getDisplayName());
    }

    @Test
    void consoleIsRefusedAndAirIsNotRenamed() {
        String refused = "[console] Only players can use this command!";
        // The console passes every permission check yet all four commands are expected to refuse
        // it as not a player; Steve's empty hand reads as an AIR stack.
        assertEquals(lines(refused, refused, refused, refused, "[Steve] You may not rename air!"),
                type("join Steve skycore.rename", "console /feed", "console /gmc Steve", "console /hat 35", "console /rename x",
                        "Steve /rename x"));
    }

    @Test
    void setSpawnWritesTheLocationIntoTheConfigFile() throws Exception {
        type("join Steve skycore.setspawn", "tp Steve 1 2 3", "Steve /setspawn", "tp Steve 10.5 70 -3");
        assertEquals(lines("[Steve] Spawn set!"), type("Steve /setspawn"));
        String file = new String(Files.readAllBytes(new File(plugins, "SkyCoreV2/config.yml").toPath()), StandardCharsets.UTF_8);
        // The file must hold the second spawn in block style with two-space indent and doubles
        // such as 70.0, and still the key HatID, so saving keeps the other settings.
        assertTrue(file.contains("spawn:\n  world: world\n  x: 10.5\n  y: 70.0\n  z: -3.0\n") && file.contains("HatID: "), file);
    }

    @Test
    void refusalsWithoutTheNodes() {
        String denied = "[Steve] You do not have permission to execute this command!";
        // substring(8) cuts the eight characters of [Steve] and its space, so Alex's line is the
        // same refusal ending in a space and a parenthesis; Steve holds only gamemoder.changegm
        // and Alex no nodes.
        assertEquals(lines(denied, denied, denied + "(", "[Steve] Missing Permissions :-(", "[Alex] " + denied.substring(8) + " (",
                denied, denied, denied, denied),
                type("join Steve gamemoder.changegm", "join Alex", "Steve /feed", "Steve /gmc", "Steve /gmc Alex", "Steve /gm c Alex",
                        "Alex /gm c", "Steve /hat", "Steve /hat 35", "Steve /rename x", "Steve /setspawn"));
        assertEquals(GameMode.SURVIVAL, player("Alex").getGameMode());
    }
}
