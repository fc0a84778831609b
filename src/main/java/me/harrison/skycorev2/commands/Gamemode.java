/*
 * Handles game mode commands in several forms. A bare alias (gms, gmc, gma, gmsp or the numeric
 * gm0 to gm3) sets the sender's own mode, and /gm with a mode letter or number does the same. An
 * alias given one name sets that player's mode, and /gm with a mode and a name does the same. The
 * single onCommand method serves every one of these names and tells them apart with cmd.getName(),
 * choosing a branch by argument count first, then permission, then command name. Each argument
 * count checks its own permission node, and the bare-form denial text comes from the plugin
 * config. Only a missing target player, or a command name that matches no branch, reaches the
 * final false.
 */
package me.harrison.skycorev2.commands;

import java.util.logging.Logger;

import me.harrison.skycorev2.Main;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Gamemode implements CommandExecutor {

    /**
     * Plugin instance, used in this class only to read the "NoPermission" message from its
     * configuration.
     */
    private Main main;

    public Gamemode(Main main) {
        this.main = main;
    }
    Logger log = Logger.getLogger("Minecraft");

    public void onDisable() {
    }

    public void onEnable()
    {
    }

    /**
     * cmd.getName() is the registered command name rather than the typed label, so an alias
     * declared for one of these commands behaves like that command. Returning false makes Bukkit
     * show the command's usage text.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String Label, String[] args) {

        // Any sender that is not a player, such as the console, gets this reply and nothing
        // changes.
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.AQUA + "Only players can use this command!");
            return true;
        }
        // Past this point the sender is a Player, so every branch below messages and changes the
        // sender as a player.
        Player player = (Player) sender;

        // With no arguments the command name alone picks the mode, so only the short alias forms
        // act here; /gm itself matches none of them and ends at the "Not Enough Arguments" reply.
        if(args.length == 0){

            // This tier checks skycore.changegm, a different node from the gamemoder.changegm
            // checked for one argument, so a player may be allowed one form and not the other.
            if (player.hasPermission("skycore.changegm")) {

                // Each pair accepts a letter alias and its numeric twin; for example /gm1 and /gmc
                // both set CREATIVE.
                if((cmd.getName().equalsIgnoreCase("gms")) || (cmd.getName().equalsIgnoreCase("gm0"))){
                    player.setGameMode(GameMode.SURVIVAL);
                    player.sendMessage(ChatColor.GOLD + "Gamemode changed to" + ChatColor.DARK_RED + " Survival" + ChatColor.GOLD + "!");
                    return true;
                }

                if((cmd.getName().equalsIgnoreCase("gmc")) || (cmd.getName().equalsIgnoreCase("gm1"))){
                    player.setGameMode(GameMode.CREATIVE);
                    player.sendMessage(ChatColor.GOLD + "Gamemode changed to" + ChatColor.DARK_RED + " Creative" + ChatColor.GOLD + "!");
                    return true;
                }

                if((cmd.getName().equalsIgnoreCase("gma")) || (cmd.getName().equalsIgnoreCase("gm2"))){
                    player.setGameMode(GameMode.ADVENTURE);
                    player.sendMessage(ChatColor.GOLD + "Gamemode changed to" + ChatColor.DARK_RED + " Adventure" + ChatColor.GOLD + "!");
                    return true;
                }

                if((cmd.getName().equalsIgnoreCase("gmsp")) || (cmd.getName().equalsIgnoreCase("gm3"))){
                    player.setGameMode(GameMode.SPECTATOR);
                    player.sendMessage(ChatColor.GOLD + "Gamemode changed to" + ChatColor.DARK_RED + " Spectator" + ChatColor.GOLD + "!");
                    return true;
                }

                // The meme aliases only send a multicolored chat line and leave the game mode
                // unchanged.
                if((cmd.getName().equalsIgnoreCase("gmmeme")) || (cmd.getName().equalsIgnoreCase("gm69"))) {
                    player.sendMessage(ChatColor.GOLD + "Meme mode activated. " + ChatColor.AQUA + "h" + ChatColor.BLACK + "t" + ChatColor.BLUE + "t" + ChatColor.DARK_AQUA + "p" + ChatColor.DARK_BLUE + ":" + ChatColor.DARK_GRAY + "/" + ChatColor.DARK_GREEN + "/" + ChatColor.DARK_PURPLE + "t" + ChatColor.DARK_RED + "i" + ChatColor.GOLD + "n" + ChatColor.GRAY + "y" + ChatColor.GREEN + "u" + ChatColor.LIGHT_PURPLE + "r" + ChatColor.RED + "l" + ChatColor.WHITE + "." + ChatColor.YELLOW + "c" + ChatColor.AQUA + "o" + ChatColor.BLACK + "m" + ChatColor.BLUE + "/" + ChatColor.DARK_AQUA + "S" + ChatColor.DARK_BLUE + "P" + ChatColor.DARK_GRAY + "0" + ChatColor.DARK_GREEN + "0" + ChatColor.DARK_PURPLE + "K" + ChatColor.DARK_RED + "Y" + ChatColor.GOLD + "S" + ChatColor.GRAY + "3" + ChatColor.GREEN + "C" + ChatColor.LIGHT_PURPLE + "R" + ChatColor.RED + "3" + ChatColor.WHITE + "T");
                    return true;
                }

                // Reached when the command name is none of the aliases above, which includes /gm
                // with no mode.
                player.sendMessage(ChatColor.RED + "Not Enough Arguments :-(");
                return true;

            }else {
                // The text is read from the "NoPermission" config key, with '&' color codes turned
                // into chat colors; every other denial message in this class is a fixed string.
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("NoPermission")));
                return true;
            }
        }

        // One argument is either a mode for /gm, applied to the sender, or a player name for one
        // of the alias commands.
        if(args.length ==1) {

            // Both one-argument forms need gamemoder.changegm first; naming another player through
            // an alias also needs skycore.changegm.others below.
            if (player.hasPermission("gamemoder.changegm")) {
                if (cmd.getName().equalsIgnoreCase("gm")) {
                    // The mode argument is matched case-insensitively, so "S", "s" and "0" all
                    // select SURVIVAL.
                    if (args[0].equalsIgnoreCase("s") || args[0].equalsIgnoreCase("0")) {
                        player.setGameMode(GameMode.SURVIVAL);
                        player.sendMessage(ChatColor.GOLD + "Gamemode changed to" + ChatColor.DARK_RED + " Survival" + ChatColor.GOLD + "!");
                        return true;
                    }
                    if (args[0].equalsIgnoreCase("c") || args[0].equalsIgnoreCase("1")) {
                        player.setGameMode(GameMode.CREATIVE);
                        player.sendMessage(ChatColor.GOLD + "Gamemode changed to" + ChatColor.DARK_RED + " Creative" + ChatColor.GOLD + "!");
                        return true;
                    }
                    if (args[0].equalsIgnoreCase("a") || args[0].equalsIgnoreCase("2")) {
                        player.setGameMode(GameMode.ADVENTURE);
                        player.sendMessage(ChatColor.GOLD + "Gamemode changed to" + ChatColor.DARK_RED + " Adventure" + ChatColor.GOLD + "!");
                        return true;
                    }
                    // Each test compares the whole argument, so "sp" is never taken by the earlier
                    // "s" test.
                    if (args[0].equalsIgnoreCase("sp") || args[0].equalsIgnoreCase("3")) {
                        player.setGameMode(GameMode.SPECTATOR);
                        player.sendMessage(ChatColor.GOLD + "Gamemode changed to" + ChatColor.DARK_RED + " Spectator" + ChatColor.GOLD + "!");
                        return true;
                    }
                    if (args[0].equalsIgnoreCase("meme") || args[0].equalsIgnoreCase("69")) {
                        player.sendMessage(ChatColor.GOLD + "Meme mode activated. " + ChatColor.AQUA + "h" + ChatColor.BLACK + "t" + ChatColor.BLUE + "t" + ChatColor.DARK_AQUA + "p" + ChatColor.DARK_BLUE + ":" + ChatColor.DARK_GRAY + "/" + ChatColor.DARK_GREEN + "/" + ChatColor.DARK_PURPLE + "t" + ChatColor.DARK_RED + "i" + ChatColor.GOLD + "n" + ChatColor.GRAY + "y" + ChatColor.GREEN + "u" + ChatColor.LIGHT_PURPLE + "r" + ChatColor.RED + "l" + ChatColor.WHITE + "." + ChatColor.YELLOW + "c" + ChatColor.AQUA + "o" + ChatColor.BLACK + "m" + ChatColor.BLUE + "/" + ChatColor.DARK_AQUA + "S" + ChatColor.DARK_BLUE + "P" + ChatColor.DARK_GRAY + "0" + ChatColor.DARK_GREEN + "0" + ChatColor.DARK_PURPLE + "K" + ChatColor.DARK_RED + "Y" + ChatColor.GOLD + "S" + ChatColor.GRAY + "3" + ChatColor.GREEN + "C" + ChatColor.LIGHT_PURPLE + "R" + ChatColor.RED + "3" + ChatColor.WHITE + "T");
                        return true;
                    }
                    // Every value that reaches this test gets the "Gamemode not found" reply and a
                    // true return, so /gm with one argument never reaches the player lookup below;
                    // for example /gm creative matches neither "c" nor "1" and ends here.
                    if(!(args[0].equalsIgnoreCase("s")) || (args[0].equalsIgnoreCase("c")) || (args[0].equalsIgnoreCase("a")) || (args[0].equalsIgnoreCase("sp")) || (args[0].equalsIgnoreCase("meme") || (args[0].equalsIgnoreCase("0")) || (args[0].equalsIgnoreCase("1")) || (args[0].equalsIgnoreCase("2")) || (args[0].equalsIgnoreCase("69")))){
                        player.sendMessage(ChatColor.RED + "Gamemode not found :-(");
                        return true;
                    }
                }
                // Only the alias commands get this far, and their single argument is read as a
                // player name rather than a mode.
                if (player.hasPermission("skycore.changegm.others")) {
                    // getPlayer returns null when no matching online player is found, which the
                    // else branch below reports.
                    Player target = player.getServer().getPlayer(args[0]);
                    if (target != null) {
                        if ((cmd.getName().equalsIgnoreCase("gms")) || (cmd.getName().equalsIgnoreCase("gm0"))) {
                            target.setGameMode(GameMode.SURVIVAL);
                            // When the target is the sender's own Player object, only the plain
                            // self message is sent instead of the pair of "changed by" messages.
                            if (target != player) {
                                player.sendMessage(ChatColor.GREEN + target.getDisplayName() + ChatColor.GOLD + "'s gamemode has been changed to" + ChatColor.DARK_RED + " Survival" + ChatColor.GOLD + "!");
                                target.sendMessage(ChatColor.GOLD + "Gamemode changed to" + ChatColor.DARK_RED + " Survival" + ChatColor.GOLD + " by " + ChatColor.DARK_GREEN + player.getDisplayName() + ChatColor.GOLD + "!");
                            } else {
                                player.sendMessage(ChatColor.GOLD + "Gamemode changed to" + ChatColor.DARK_RED + " Survival" + ChatColor.GOLD + "!");
                            }
                            return true;
                        }

                        if ((cmd.getName().equalsIgnoreCase("gmc")) || (cmd.getName().equalsIgnoreCase("gm1"))) {
                            target.setGameMode(GameMode.CREATIVE);
                            if (target != player) {
                                player.sendMessage(ChatColor.GREEN + target.getDisplayName() + ChatColor.GOLD + "'s gamemode has been changed to" + ChatColor.DARK_RED + " Creative" + ChatColor.GOLD + "!");
                                target.sendMessage(ChatColor.GOLD + "Gamemode changed to" + ChatColor.DARK_RED + " Creative" + ChatColor.GOLD + " by " + ChatColor.DARK_GREEN + player.getDisplayName() + ChatColor.GOLD + "!");
                            } else {
                                player.sendMessage(ChatColor.GOLD + "Gamemode changed to" + ChatColor.DARK_RED + " Creative" + ChatColor.GOLD + "!");
                            }
                            return true;
                        }

                        if ((cmd.getName().equalsIgnoreCase("gma")) || (cmd.getName().equalsIgnoreCase("gm2"))) {
                            target.setGameMode(GameMode.ADVENTURE);
                            if (target != player) {
                                player.sendMessage(ChatColor.GREEN + target.getDisplayName() + ChatColor.GOLD + "'s gamemode has been changed to" + ChatColor.DARK_RED + " Adventure" + ChatColor.GOLD + "!");
                                target.sendMessage(ChatColor.GOLD + "Gamemode changed to" + ChatColor.DARK_RED + " Adventure" + ChatColor.GOLD + " by " + ChatColor.DARK_GREEN + player.getDisplayName() + ChatColor.GOLD + "!");
                            } else {
                                player.sendMessage(ChatColor.GOLD + "Gamemode changed to" + ChatColor.DARK_RED + " Adventure" + ChatColor.GOLD + "!");
                            }
                            return true;
                        }

                        if ((cmd.getName().equalsIgnoreCase("gmsp")) || (cmd.getName().equalsIgnoreCase("gm3"))) {
                            target.setGameMode(GameMode.SPECTATOR);
                            if (target != player) {
                                player.sendMessage(ChatColor.GREEN + target.getDisplayName() + ChatColor.GOLD + "'s gamemode has been changed to" + ChatColor.DARK_RED + " Spectator" + ChatColor.GOLD + "!");
                                target.sendMessage(ChatColor.GOLD + "Gamemode changed to" + ChatColor.DARK_RED + " Spectator" + ChatColor.GOLD + " by " + ChatColor.DARK_GREEN + player.getDisplayName() + ChatColor.GOLD + "!");
                            } else {
                                player.sendMessage(ChatColor.GOLD + "Gamemode changed to" + ChatColor.DARK_RED + " Spectator" + ChatColor.GOLD + "!");
                            }
                            return true;
                        }

                        // Here the meme line goes to the target rather than the sender, and again
                        // no mode changes.
                        if ((cmd.getName().equalsIgnoreCase("gmmeme")) || (cmd.getName().equalsIgnoreCase("gm69"))) {
                            target.sendMessage(ChatColor.GOLD + "Meme mode activated. " + ChatColor.AQUA + "h" + ChatColor.BLACK + "t" + ChatColor.BLUE + "t" + ChatColor.DARK_AQUA + "p" + ChatColor.DARK_BLUE + ":" + ChatColor.DARK_GRAY + "/" + ChatColor.DARK_GREEN + "/" + ChatColor.DARK_PURPLE + "t" + ChatColor.DARK_RED + "i" + ChatColor.GOLD + "n" + ChatColor.GRAY + "y" + ChatColor.GREEN + "u" + ChatColor.LIGHT_PURPLE + "r" + ChatColor.RED + "l" + ChatColor.WHITE + "." + ChatColor.YELLOW + "c" + ChatColor.AQUA + "o" + ChatColor.BLACK + "m" + ChatColor.BLUE + "/" + ChatColor.DARK_AQUA + "S" + ChatColor.DARK_BLUE + "P" + ChatColor.DARK_GRAY + "0" + ChatColor.DARK_GREEN + "0" + ChatColor.DARK_PURPLE + "K" + ChatColor.DARK_RED + "Y" + ChatColor.GOLD + "S" + ChatColor.GRAY + "3" + ChatColor.GREEN + "C" + ChatColor.LIGHT_PURPLE + "R" + ChatColor.RED + "3" + ChatColor.WHITE + "T");
                            return true;
                        }
                    } else {
                        // This branch has no return, so control passes the later argument-count
                        // checks to the final return false, and Bukkit follows this reply with the
                        // command's usage text.
                        player.sendMessage(ChatColor.RED + "Could not find player \"" + ChatColor.DARK_GREEN + args[0] + ChatColor.DARK_RED + "\"");
                    }
                } else {
                    // A player who holds gamemoder.changegm but not skycore.changegm.others lands
                    // here when they give an alias a player name.
                    player.sendMessage(ChatColor.RED + "You do not have permission to execute this command!(");
                    return true;
                }
            }else {
                // Sent when gamemoder.changegm is missing, before the argument is looked at.
                player.sendMessage(ChatColor.RED + "You do not have permission to execute this command! (");
                return true;
            }
        }

        // Two arguments mean a mode followed by a player name, and only /gm accepts this form.
        if(args.length == 2) {


            // The aliases are refused before any permission check, so a player without rights
            // still gets "Too Many Arguments" here rather than a permission reply.
            if((cmd.getName().equalsIgnoreCase("gms")) || (cmd.getName().equalsIgnoreCase("gm0"))){
                player.sendMessage(ChatColor.RED + "Too Many Arguments :(");
                return true;
            }

            // Every other alias, including gmmeme and gm69, is refused in the same way.
            if((cmd.getName().equalsIgnoreCase("gmc")) || (cmd.getName().equalsIgnoreCase("gm1") || (cmd.getName().equalsIgnoreCase("gma")) || (cmd.getName().equalsIgnoreCase("gm2") || (cmd.getName().equalsIgnoreCase("gmsp")) || (cmd.getName().equalsIgnoreCase("gm3") || (cmd.getName().equalsIgnoreCase("gmmeme")) || (cmd.getName().equalsIgnoreCase("gm69")))))){
                player.sendMessage(ChatColor.RED + "Too Many Arguments :-(");
                return true;
            }

            // This tier checks gamemoder.change.others, a third node distinct from the two checked
            // for one argument; it is the only node needed here, even to set one's own mode with
            // /gm <mode> <own name>.
            if (player.hasPermission("gamemoder.change.others")) {
                // Unlike the one-argument alias path, the name is the second argument and the mode
                // the first, as in /gm 1 <name>.
                Player target = player.getServer().getPlayer(args[1]);
                if (target != null) {


                    // Only /gm gets this far, as the alias commands returned after their
                    // "Too Many Arguments" reply.
                    if((cmd.getName().equalsIgnoreCase("gm"))) {
                        // Mode matching follows the one-argument /gm branch, with the same
                        // letters, numbers and messages, but applies the mode to the target and
                        // tells both players.
                        if((args[0].equalsIgnoreCase("s")) || (args[0].equalsIgnoreCase("0"))) {
                            target.setGameMode(GameMode.SURVIVAL);
                            if(target != player) {
                                player.sendMessage(ChatColor.GREEN + target.getDisplayName() + ChatColor.GOLD + "'s gamemode has been changed to" + ChatColor.DARK_RED + " Survival" + ChatColor.GOLD +"!");
                                target.sendMessage(ChatColor.GOLD + "Gamemode changed to" + ChatColor.DARK_RED + " Survival" + ChatColor.GOLD + " by " + ChatColor.DARK_GREEN + player.getDisplayName() + ChatColor.GOLD + "!");
                            }else {
                                player.sendMessage(ChatColor.GOLD + "Gamemode changed to" + ChatColor.DARK_RED + " Survival" + ChatColor.GOLD + "!");
                            }
                            return true;
                        }

                        if((args[0].equalsIgnoreCase("c")) || (args[0].equalsIgnoreCase("1"))) {
                            target.setGameMode(GameMode.CREATIVE);
                            if(target != player) {
                                player.sendMessage(ChatColor.GREEN + target.getDisplayName() + ChatColor.GOLD + "'s gamemode has been changed to" + ChatColor.DARK_RED + " Creative" + ChatColor.GOLD +"!");
                                target.sendMessage(ChatColor.GOLD + "Gamemode changed to" + ChatColor.DARK_RED + " Creative" + ChatColor.GOLD + " by " + ChatColor.DARK_GREEN + player.getDisplayName() + ChatColor.GOLD + "!");
                            }else {
                                player.sendMessage(ChatColor.GOLD + "Gamemode changed to" + ChatColor.DARK_RED + " Creative" + ChatColor.GOLD + "!");
                            }
                            return true;
                        }

                        if((args[0].equalsIgnoreCase("a")) || (args[0].equalsIgnoreCase("2"))) {
                            target.setGameMode(GameMode.ADVENTURE);
                            if(target != player) {
                                player.sendMessage(ChatColor.GREEN + target.getDisplayName() + ChatColor.GOLD + "'s gamemode has been changed to" + ChatColor.DARK_RED + " Adventure" + ChatColor.GOLD +"!");
                                target.sendMessage(ChatColor.GOLD + "Gamemode changed to" + ChatColor.DARK_RED + " Adventure" + ChatColor.GOLD + " by " + ChatColor.DARK_GREEN + player.getDisplayName() + ChatColor.GOLD + "!");
                            }else {
                                player.sendMessage(ChatColor.GOLD + "Gamemode changed to" + ChatColor.DARK_RED + " Adventure" + ChatColor.GOLD + "!");
                            }
                            return true;
                        }

                        if((args[0].equalsIgnoreCase("sp")) || (args[0].equalsIgnoreCase("3"))) {
                            target.setGameMode(GameMode.SPECTATOR);
                            if(target != player) {
                                player.sendMessage(ChatColor.GREEN + target.getDisplayName() + ChatColor.GOLD + "'s gamemode has been changed to" + ChatColor.DARK_RED + " Spectator" + ChatColor.GOLD +"!");
                                target.sendMessage(ChatColor.GOLD + "Gamemode changed to" + ChatColor.DARK_RED + " Spectator" + ChatColor.GOLD + " by " + ChatColor.DARK_GREEN + player.getDisplayName() + ChatColor.GOLD + "!");
                            }else {
                                player.sendMessage(ChatColor.GOLD + "Gamemode changed to" + ChatColor.DARK_RED + " Spectator" + ChatColor.GOLD + "!");
                            }
                            return true;
                        }

                        // As in the alias path, the meme mode only messages the target.
                        if((args[0].equalsIgnoreCase("meme")) || (args[0].equalsIgnoreCase("69"))) {
                            target.sendMessage(ChatColor.GOLD + "Meme mode activated. " + ChatColor.AQUA + "h" + ChatColor.BLACK + "t" + ChatColor.BLUE + "t" + ChatColor.DARK_AQUA + "p" + ChatColor.DARK_BLUE + ":" + ChatColor.DARK_GRAY + "/" + ChatColor.DARK_GREEN + "/" + ChatColor.DARK_PURPLE + "t" + ChatColor.DARK_RED + "i" + ChatColor.GOLD + "n" + ChatColor.GRAY + "y" + ChatColor.GREEN + "u" + ChatColor.LIGHT_PURPLE + "r" + ChatColor.RED + "l" + ChatColor.WHITE + "." + ChatColor.YELLOW + "c" + ChatColor.AQUA + "o" + ChatColor.BLACK + "m" + ChatColor.BLUE + "/" + ChatColor.DARK_AQUA + "S" + ChatColor.DARK_BLUE + "P" + ChatColor.DARK_GRAY + "0" + ChatColor.DARK_GREEN + "0" + ChatColor.DARK_PURPLE + "K" + ChatColor.DARK_RED + "Y" + ChatColor.GOLD + "S" + ChatColor.GRAY + "3" + ChatColor.GREEN + "C" + ChatColor.LIGHT_PURPLE + "R" + ChatColor.RED + "3" + ChatColor.WHITE + "T");
                            return true;
                        }

                        // As in the one-argument check, any value reaching here gets this reply,
                        // so /gm with two arguments and a found target always returns true.
                        if(!(args[0].equalsIgnoreCase("s")) || (args[0].equalsIgnoreCase("c")) || (args[0].equalsIgnoreCase("a")) || (args[0].equalsIgnoreCase("sp")) || (args[0].equalsIgnoreCase("meme") || (args[0].equalsIgnoreCase("0")) || (args[0].equalsIgnoreCase("1")) || (args[0].equalsIgnoreCase("2")) || (args[0].equalsIgnoreCase("69")))){
                            player.sendMessage(ChatColor.RED + "Gamemode not found :-(");
                            return true;
                        }
                    }
                }else{
                    // There is no return here, so a missing player ends at the final return false
                    // and Bukkit's usage text after this reply.
                    player.sendMessage(ChatColor.DARK_RED + "Could not find player \"" + ChatColor.DARK_GREEN + args[1] + ChatColor.DARK_RED + "\"");
                }
            }else{
                // Only /gm can reach this reply, since the aliases already returned above.
                player.sendMessage(ChatColor.DARK_RED + "Missing Permissions :-(");
                return true;
            }
        }

        // Three or more arguments are refused for every command name, before any permission check.
        if(args.length >2) {
            player.sendMessage(ChatColor.DARK_RED + "Too Many Arguments :-(");
            return true;
        }

        // Reached only when a target lookup failed or the command name matched no branch for its
        // argument count.
        return false;
    }
}
