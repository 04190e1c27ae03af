/*
 * Plugin entry point that builds the shared tracker and set manager, checks each player on join,
 * rechecks all online players on a repeating timer, and clears a player's tracked state on quit.
 * It also handles the neonsets command and its tab completion.
 */
package neon.dev.neonSets;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class NeonSets extends JavaPlugin implements Listener, TabExecutor {

    private PlayerSetTracker tracker;
    private SetManager setManager;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        tracker = new PlayerSetTracker();
        setManager = new SetManager(this, tracker, new ConfigLoader(this));
        Bukkit.getPluginManager().registerEvents(this, this);
        // The first run comes after 20 ticks and then every 20, about once a second at Minecraft's
        // normal 20 ticks per second.
        Bukkit.getScheduler().runTaskTimer(this, setManager::checkAllOnlinePlayers, 20L, 20L);
        getCommand("neonsets").setExecutor(this);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        // Checking on join applies a set at once instead of waiting for the next timer run.
        setManager.checkPlayer(event.getPlayer());
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        tracker.clear(event.getPlayer().getUniqueId());
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // No arguments become the empty string and fall to the usage line; subcommands match in
        // any case.
        switch (args.length == 0 ? "" : args[0].toLowerCase()) {
            case "reload" -> {
                setManager.reload();
                sender.sendMessage("Config reloaded.");
            }
            case "list" -> setManager.listSets(sender);
            case "info" -> {
                SetDefinition set = setManager.getSet(args.length > 1 ? args[1] : null);
                // Lists slot and material for each piece, the permission only when one is set,
                // then the thresholds, e.g. Set Knight: pieces [HELMET IRON_HELMET], permission k,
                // partial bonuses at [].
                sender.sendMessage(set == null ? "Unknown set." : "Set " + set.getId() + ": pieces "
                        + set.getPieces().entrySet().stream().map(entry -> entry.getKey() + " " + entry.getValue().getMaterial()).toList()
                        + (set.getPermission() == null ? "" : ", permission " + set.getPermission())
                        + ", partial bonuses at " + set.getPartialBonuses().keySet());
            }
            case "check" -> {
                // A null list marks a non-player sender, which selects the refusal message.
                List<String> ids = sender instanceof Player player ? setManager.findMatchingSets(
                        player.getInventory().getItemInMainHand()).stream().map(SetDefinition::getId).toList() : null;
                sender.sendMessage(ids == null ? "Only players can use this." : "Sets of this item: " + (ids.isEmpty() ? "none" : String.join(", ", ids)));
            }
            default -> sender.sendMessage("Usage: /neonsets <reload|list|info <set>|check>");
        }
        // Returning true in every case keeps Bukkit from also sending the command's usage text.
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        List<String> options = args.length == 1 ? List.of("reload", "list", "info", "check")
                : args.length == 2 && args[0].equalsIgnoreCase("info") ? setManager.getSetIds() : List.of();
        // Keeps the options that start with the last typed word, lower-cased, so info k offers
        // knight and a blank last word offers all of them.
        return options.stream().filter(option -> option.startsWith(args[args.length - 1].toLowerCase())).toList();
    }
}
