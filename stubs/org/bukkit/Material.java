// Stand-in for the server API's Material.
package org.bukkit;

import java.util.Locale;

public enum Material {
    AIR,
    DIAMOND_HELMET,
    DIAMOND_CHESTPLATE,
    DIAMOND_LEGGINGS,
    DIAMOND_BOOTS,
    IRON_HELMET,
    IRON_BOOTS;

    public static Material matchMaterial(String name) {
        try {
            return valueOf(name.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
