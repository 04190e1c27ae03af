// Stand-in for Bukkit's TabExecutor.
package org.bukkit.command;

import java.util.List;

/**
 * Declares both methods itself, unlike Bukkit's, which extends CommandExecutor and TabCompleter.
 */
public interface TabExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);

    List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args);
}
