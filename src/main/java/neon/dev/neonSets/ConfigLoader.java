/*
 * Turns the plugin's config into three options and a map of set definitions, rebuilding both on
 * every reload call, so getSets and getOptions give null before the first one. Each key under sets
 * yields slot requirements, partial bonuses keyed by integer threshold, and equip and unequip
 * command lists. An unknown slot or material, or a non-integer threshold, is logged and skipped.
 */
package neon.dev.neonSets;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;

public class ConfigLoader {

    private final NeonSets plugin;

    private Map<String, SetDefinition> sets;
    private Options options;

    public ConfigLoader(NeonSets plugin) {
        this.plugin = plugin;
    }

    public void reload() {
        plugin.reloadConfig();
        ConfigurationSection config = plugin.getConfig();
        // Each option falls back to true when it is missing or not a boolean.
        options = new Options(config.getBoolean("options.use-permissions", true),
                config.getBoolean("options.match-lore", true), config.getBoolean("options.match-custom-model-data", true));
        sets = new LinkedHashMap<>();
        for (String id : keys(config, "sets")) {
            ConfigurationSection set = config.getConfigurationSection("sets." + id);
            Map<PieceSlot, PieceRequirement> pieces = new EnumMap<>(PieceSlot.class);
            for (String key : keys(set, "pieces")) {
                ConfigurationSection piece = set.getConfigurationSection("pieces." + key);
                PieceSlot slot = PieceSlot.fromKey(key);
                // String.valueOf turns a missing material into the text null, which matches no
                // material and so reaches the warning instead of throwing.
                Material material = Material.matchMaterial(String.valueOf(piece.getString("material")));
                if (slot == null || material == null) {
                    plugin.getLogger().warning("Unknown slot or material in " + id + "." + key);
                } else {
                    // Custom model data is kept only when the value is an Integer; text or a
                    // decimal leaves it null.
                    pieces.put(slot, new PieceRequirement(material, piece.getString("name"),
                            piece.getStringList("lore"), piece.get("custom-model-data") instanceof Integer value ? value : null));
                }
            }
            Map<Integer, PartialBonus> partialBonuses = new HashMap<>();
            for (String key : keys(set, "partial-bonuses")) {
                try {
                    int threshold = Integer.parseInt(key);
                    String path = "partial-bonuses." + key;
                    partialBonuses.put(threshold, new PartialBonus(threshold, loadCommands(set, path + ".on-equip"),
                            loadCommands(set, path + ".on-unequip")));
                } catch (NumberFormatException e) {
                    plugin.getLogger().warning("Threshold not a whole number in " + id + "." + key);
                }
            }
            // Keys are lower-cased for lookup while the definition keeps the id as written, so
            // Knight and knight would share one entry, the later replacing the earlier.
            sets.put(id.toLowerCase(), new SetDefinition(id, pieces, loadCommands(set, "on-equip"),
                    loadCommands(set, "on-unequip"), partialBonuses, set.getString("permission")));
        }
    }

    private static Set<String> keys(ConfigurationSection section, String path) {
        ConfigurationSection child = section.getConfigurationSection(path);
        return child == null ? Set.of() : child.getKeys(false);
    }

    /**
     * Only a [player] tag followed by a space makes a player command, and anything else runs from
     * the console. A tag is stripped only when a space follows it, so [player]say keeps its text
     * and runs from the console.
     */
    private static List<CommandSpec> loadCommands(ConfigurationSection section, String path) {
        return section.getStringList(path).stream()
                .map(line -> new CommandSpec(line.replaceFirst("^\\[(player|console)] ", ""),
                        line.startsWith("[player] ") ? CommandSpec.ExecutorType.PLAYER : CommandSpec.ExecutorType.CONSOLE))
                .toList();
    }

    public Map<String, SetDefinition> getSets() {
        return sets;
    }

    public Options getOptions() {
        return options;
    }

    public record Options(boolean isUsePermissions, boolean isMatchLore, boolean isMatchCustomModelData) {
    }
}
