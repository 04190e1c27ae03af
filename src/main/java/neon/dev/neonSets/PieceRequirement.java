/*
 * Describes what the item for one slot must be: a material, plus a name and custom model data that
 * are null when the config leaves them out, and lore that is then empty.
 */
package neon.dev.neonSets;

import java.util.List;

import org.bukkit.Material;

public class PieceRequirement {

    private final Material material;
    private final String name;
    private final List<String> lore;
    private final Integer customModelData;

    public PieceRequirement(Material material, String name, List<String> lore, Integer customModelData) {
        this.material = material;
        this.name = name;
        this.lore = lore;
        this.customModelData = customModelData;
    }

    public Material getMaterial() {
        return material;
    }

    public String getName() {
        return name;
    }

    public List<String> getLore() {
        return lore;
    }

    public Integer getCustomModelData() {
        return customModelData;
    }
}
