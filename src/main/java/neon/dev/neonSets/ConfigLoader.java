package neon.dev.neonSets;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;

/**
 * Sets are keyed by their lowercased id. Pieces with an unknown slot or material, and partial
 * bonuses whose key is not a whole number, are left out with a warning.
 */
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
        options = new Options(config.getBoolean("options.use-permissions", true),
                config.getBoolean("options.match-lore", true),
                config.getBoolean("options.match-custom-model-data", true));
        sets = new LinkedHashMap<>();
        for (String id : keys(config, "sets")) {
            sets.put(id.toLowerCase(), loadSet(id, config.getConfigurationSection("sets." + id)));
        }
    }

    private SetDefinition loadSet(String id, ConfigurationSection section) {
        Map<PieceSlot, PieceRequirement> pieces = new EnumMap<>(PieceSlot.class);
        for (String key : keys(section, "pieces")) {
            ConfigurationSection piece = section.getConfigurationSection("pieces." + key);
            PieceSlot slot = PieceSlot.fromKey(key);
            String materialName = piece.getString("material");
            Material material = materialName == null ? null : Material.matchMaterial(materialName);
            if (slot == null || material == null) {
                plugin.getLogger().warning("Set " + id + ": piece " + key + " has an unknown slot or material");
                continue;
            }
            Integer customModelData = piece.get("custom-model-data") instanceof Integer value ? value : null;
            pieces.put(slot, new PieceRequirement(material, piece.getString("name"), piece.getStringList("lore"), customModelData));
        }
        Map<Integer, PartialBonus> partialBonuses = new HashMap<>();
        for (String key : keys(section, "partial-bonuses")) {
            try {
                int threshold = Integer.parseInt(key);
                String path = "partial-bonuses." + key;
                partialBonuses.put(threshold, new PartialBonus(threshold,
                        loadCommands(section, path + ".on-equip"), loadCommands(section, path + ".on-unequip")));
            } catch (NumberFormatException e) {
                plugin.getLogger().warning("Set " + id + ": partial bonus " + key + " is not a whole number");
            }
        }
        return new SetDefinition(id, pieces, loadCommands(section, "on-equip"), loadCommands(section, "on-unequip"),
                partialBonuses, section.getString("permission"));
    }

    private static Set<String> keys(ConfigurationSection section, String path) {
        ConfigurationSection child = section.getConfigurationSection(path);
        return child == null ? Set.of() : child.getKeys(false);
    }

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

    public static class Options {

        private final boolean usePermissions;
        private final boolean matchLore;
        private final boolean matchCustomModelData;

        public Options(boolean usePermissions, boolean matchLore, boolean matchCustomModelData) {
            this.usePermissions = usePermissions;
            this.matchLore = matchLore;
            this.matchCustomModelData = matchCustomModelData;
        }

        public boolean isUsePermissions() {
            return usePermissions;
        }

        public boolean isMatchLore() {
            return matchLore;
        }

        public boolean isMatchCustomModelData() {
            return matchCustomModelData;
        }
    }
}
