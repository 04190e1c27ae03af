// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
    AIR,
    DIAMOND_HELMET,
    DIAMOND_CHESTPLATE,
    DIAMOND_LEGGINGS,
    DIAMOND_BOOTS,
    IRON_HELMET;

    /**
     * Only upper-cases the name, where Bukkit also drops a minecraft: prefix and turns spaces into
     * underscores.
     */
    public static Material matchMaterial(String name) {
        try {
            return valueOf(name.toUpperCase());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
