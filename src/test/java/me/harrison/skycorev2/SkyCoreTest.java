package me.harrison.skycorev2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.command.PluginCommand;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Loads the plug-in as the stand-in server loads it, and types lines into that server. */
class SkyCoreTest {
    @TempDir
    File plugins;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private StandInServer server;

    @BeforeEach
    void load() throws Exception {
        server = new StandInServer(new PrintStream(output, true, "UTF-8"));
        server.load(getClass().getClassLoader(), plugins);
    }

    @Test
    void everyCommandAndAliasReachesTheExecutorThatMainGaveIt() {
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
}
