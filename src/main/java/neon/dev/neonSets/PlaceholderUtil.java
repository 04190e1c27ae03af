/*
 * Expands PlaceholderAPI placeholders in text for a player when that plugin is enabled; otherwise
 * returns the text unchanged.
 */
package neon.dev.neonSets;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public final class PlaceholderUtil {

    private PlaceholderUtil() {
    }

    public static String applyPlaceholders(Player player, String text) {
        return Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI") ? PlaceholderAPI.setPlaceholders(player, text) : text;
    }
}
