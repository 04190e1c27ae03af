/*
 * Compares each online player's equipped items with every loaded set, decides which full sets and
 * partial bonuses apply, and runs the configured commands only when that state changes. reload
 * pulls definitions and options from ConfigLoader, wipes PlayerSetTracker and re-evaluates
 * everyone; checkPlayer drives evaluateSet, which counts matching pieces, toggles the full set,
 * then toggles each partial threshold. The tracker is the shared state that makes activation
 * idempotent, and the remaining public methods give commands read-only views of the loaded sets.
 */
package neon.dev.neonSets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SetManager {

    /**
     * Turns Adventure components back into section-sign legacy text so item names and lore can be
     * compared with plain configured strings.
     */
    private static final LegacyComponentSerializer LEGACY_SERIALIZER = LegacyComponentSerializer.legacySection();

    private final NeonSets plugin;
    private final PlayerSetTracker tracker;
    private final ConfigLoader configLoader;

    private Map<String, SetDefinition> sets;
    private ConfigLoader.Options options;

    public SetManager(NeonSets plugin, PlayerSetTracker tracker, ConfigLoader configLoader) {
        this.plugin = plugin;
        this.tracker = tracker;
        this.configLoader = configLoader;
        // Runs in the constructor so sets and options are assigned before any other method reads
        // them.
        reload();
    }

    public void reload() {
        configLoader.reload();
        this.sets = configLoader.getSets();
        this.options = configLoader.getOptions();
        // Clearing before the recheck means no unequip commands run for previously active sets,
        // and full sets and partial bonuses still in effect fire their equip commands again during
        // the recheck.
        tracker.clearAll();
        checkAllOnlinePlayers();
    }

    public void checkAllOnlinePlayers() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            checkPlayer(player);
        }
    }

    public void checkPlayer(Player player) {
        if (sets.isEmpty()) {
            return;
        }
        for (SetDefinition set : sets.values()) {
            evaluateSet(player, set);
        }
    }

    private void evaluateSet(Player player, SetDefinition set) {
        // When permissions are enabled and the player lacks a set's permission, the set is treated
        // as unworn; passing 0 removes every partial bonus whose threshold is above zero.
        if (options.isUsePermissions() && set.getPermission() != null && !player.hasPermission(set.getPermission())) {
            deactivateSet(player, set);
            updatePartialBonuses(player, set, 0);
            return;
        }

        int matchCount = countMatchingPieces(player, set);
        // Full activation needs every configured slot to match; for a four-piece set with three
        // matching, the full set is deactivated while bonuses with thresholds up to 3 stay
        // applied.
        boolean fullMatch = matchCount == set.getPieces().size();
        if (fullMatch) {
            activateSet(player, set);
        } else {
            deactivateSet(player, set);
        }
        updatePartialBonuses(player, set, matchCount);
    }

    private int countMatchingPieces(Player player, SetDefinition set) {
        int matches = 0;
        for (Map.Entry<PieceSlot, PieceRequirement> entry : set.getPieces().entrySet()) {
            ItemStack item = entry.getKey().getItem(player);
            if (matchesRequirement(item, entry.getValue())) {
                matches++;
            }
        }
        return matches;
    }

    /**
     * Checks run in order and any failure returns false: non-empty item, material, display name,
     * then lore and custom model data only when the matching option is on and the requirement
     * specifies them.
     */
    private boolean matchesRequirement(ItemStack item, PieceRequirement requirement) {
        if (item == null || item.getType() == Material.AIR) {
            return false;
        }
        if (item.getType() != requirement.getMaterial()) {
            return false;
        }
        ItemMeta meta = item.getItemMeta();
        String requiredName = requirement.getName();
        // The name check does not depend on any option; the serialized name, colour codes
        // included, must equal the configured string exactly.
        if (requiredName != null) {
            if (meta == null || meta.displayName() == null) {
                return false;
            }
            String itemName = LEGACY_SERIALIZER.serialize(meta.displayName());
            if (!itemName.equals(requiredName)) {
                return false;
            }
        }
        if (options.isMatchLore() && requirement.getLore() != null && !requirement.getLore().isEmpty()) {
            if (meta == null) {
                return false;
            }
            List<Component> lore = meta.lore();
            if (lore == null || lore.isEmpty()) {
                return false;
            }
            List<String> itemLore = lore.stream()
                    .map(LEGACY_SERIALIZER::serialize)
                    .collect(Collectors.toList());
            // List equality, so lore lines must match in count, order and exact text.
            if (!itemLore.equals(requirement.getLore())) {
                return false;
            }
        }
        if (options.isMatchCustomModelData() && requirement.getCustomModelData() != null) {
            if (meta == null) {
                return false;
            }
            if (!meta.hasCustomModelData()) {
                return false;
            }
            if (meta.getCustomModelData() != requirement.getCustomModelData()) {
                return false;
            }
        }
        return true;
    }

    private void activateSet(Player player, SetDefinition set) {
        // Returning early when already active keeps equip commands from repeating on every check;
        // the tracker is updated before the commands run.
        if (tracker.isSetActive(player.getUniqueId(), set.getId())) {
            return;
        }
        tracker.setActive(player.getUniqueId(), set.getId());
        executeCommands(player, set.getOnEquip());
    }

    private void deactivateSet(Player player, SetDefinition set) {
        if (!tracker.isSetActive(player.getUniqueId(), set.getId())) {
            return;
        }
        tracker.setInactive(player.getUniqueId(), set.getId());
        executeCommands(player, set.getOnUnequip());
    }

    /**
     * Each bonus is judged on its own against the match count; with thresholds 2 and 4 and the
     * count falling from 4 to 1, both bonuses switch off and each runs its unequip commands, while
     * a count staying at 3 changes neither.
     */
    private void updatePartialBonuses(Player player, SetDefinition set, int matchCount) {
        if (set.getPartialBonuses().isEmpty()) {
            return;
        }
        UUID uuid = player.getUniqueId();
        Set<Integer> activeThresholds = tracker.getActivePartials(uuid, set.getId());
        if (activeThresholds == null) {
            activeThresholds = Collections.emptySet();
        }
        for (PartialBonus bonus : set.getPartialBonuses().values()) {
            boolean shouldBeActive = matchCount >= bonus.getThreshold();
            boolean isActive = activeThresholds.contains(bonus.getThreshold());
            if (shouldBeActive && !isActive) {
                tracker.setPartialActive(uuid, set.getId(), bonus.getThreshold(), true);
                executeCommands(player, bonus.getOnEquip());
            } else if (!shouldBeActive && isActive) {
                tracker.setPartialActive(uuid, set.getId(), bonus.getThreshold(), false);
                executeCommands(player, bonus.getOnUnequip());
            }
        }
    }

    private void executeCommands(Player player, List<CommandSpec> commands) {
        if (commands == null || commands.isEmpty()) {
            return;
        }
        for (CommandSpec commandSpec : commands) {
            String rawCommand = replacePlaceholders(player, commandSpec.getCommand());
            // Commands that are empty or only whitespace after substitution are skipped rather
            // than dispatched.
            if (rawCommand.isBlank()) {
                continue;
            }
            // Any executor type other than PLAYER runs the command from the console.
            if (commandSpec.getExecutorType() == CommandSpec.ExecutorType.PLAYER) {
                player.performCommand(rawCommand);
            } else {
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), rawCommand);
            }
        }
    }

    private String replacePlaceholders(Player player, String command) {
        // %player% is replaced with the player's name before the remaining placeholders are handed
        // to PlaceholderUtil.
        String result = command.replace("%player%", player.getName());
        return PlaceholderUtil.applyPlaceholders(player, result);
    }

    public void listSets(CommandSender sender) {
        if (sets.isEmpty()) {
            sender.sendMessage("No sets are currently loaded.");
            return;
        }
        List<String> lines = new ArrayList<>();
        for (SetDefinition set : sets.values()) {
            lines.add(set.getId() + " (" + set.getPieces().size() + " pieces)");
        }
        sender.sendMessage("Loaded sets: " + String.join(", ", lines));
    }

    public SetDefinition getSet(String id) {
        if (id == null) {
            return null;
        }
        // The id is lower-cased before lookup, so only sets stored under lower-case keys can be
        // found.
        return sets.get(id.toLowerCase());
    }

    public List<String> getSetIds() {
        if (sets.isEmpty()) {
            return Collections.emptyList();
        }
        // Returns a fresh list, so callers may change it without touching the loaded map.
        return new ArrayList<>(sets.keySet());
    }

    /**
     * Uses the same matching rules as the equip checks but ignores slots; the break after the
     * first matching piece keeps each set in the result at most once.
     */
    public List<SetDefinition> findMatchingSets(ItemStack item) {
        if (item == null || item.getType() == Material.AIR || sets.isEmpty()) {
            return Collections.emptyList();
        }
        List<SetDefinition> matches = new ArrayList<>();
        for (SetDefinition set : sets.values()) {
            for (PieceRequirement requirement : set.getPieces().values()) {
                if (matchesRequirement(item, requirement)) {
                    matches.add(set);
                    break;
                }
            }
        }
        return matches;
    }
}
