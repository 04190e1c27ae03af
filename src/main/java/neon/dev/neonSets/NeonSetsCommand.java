package neon.dev.neonSets;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;

public class NeonSetsCommand implements TabExecutor {

    private static final String USAGE = "Usage: /neonsets <reload|list|info <set>|check>";

    private final SetManager setManager;

    public NeonSetsCommand(SetManager setManager) {
        this.setManager = setManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        switch (args.length == 0 ? "" : args[0].toLowerCase()) {
            case "reload" -> {
                setManager.reload();
                sender.sendMessage("NeonSets config reloaded.");
            }
            case "list" -> setManager.listSets(sender);
            case "info" -> {
                SetDefinition set = setManager.getSet(args.length > 1 ? args[1] : null);
                if (set == null) {
                    sender.sendMessage("Unknown set. " + USAGE);
                    return true;
                }
                sender.sendMessage("Set " + set.getId() + (set.getPermission() == null ? "" : ", permission " + set.getPermission()));
                set.getPieces().forEach((slot, piece) -> sender.sendMessage(slot + ": " + piece.getMaterial()));
                sender.sendMessage("Partial bonuses at: " + set.getPartialBonuses().keySet());
            }
            case "check" -> {
                if (!(sender instanceof Player player)) {
                    sender.sendMessage("Only players can use this.");
                    return true;
                }
                List<String> ids = setManager.findMatchingSets(player.getInventory().getItemInMainHand()).stream()
                        .map(SetDefinition::getId).toList();
                sender.sendMessage(ids.isEmpty() ? "This item belongs to no set." : "This item belongs to: " + String.join(", ", ids));
            }
            default -> sender.sendMessage(USAGE);
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        List<String> options = args.length == 1 ? List.of("reload", "list", "info", "check")
                : args.length == 2 && args[0].equalsIgnoreCase("info") ? setManager.getSetIds() : List.of();
        return options.stream().filter(option -> option.startsWith(args[args.length - 1].toLowerCase())).toList();
    }
}
