/*
 * Maps each equipment position a set can require to the item a player holds there, and turns
 * configuration keys, including a few aliases, into those positions.
 */
package neon.dev.neonSets;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public enum PieceSlot {
    HELMET,
    CHESTPLATE,
    LEGGINGS,
    BOOTS,
    MAIN_HAND,
    OFF_HAND;

    /**
     * Returns whatever the inventory holds for this slot; it may be empty or air, which callers
     * treat as no match.
     */
    public ItemStack getItem(Player player) {
        return switch (this) {
            case HELMET -> player.getInventory().getHelmet();
            case CHESTPLATE -> player.getInventory().getChestplate();
            case LEGGINGS -> player.getInventory().getLeggings();
            case BOOTS -> player.getInventory().getBoots();
            case MAIN_HAND -> player.getInventory().getItemInMainHand();
            case OFF_HAND -> player.getInventory().getItemInOffHand();
        };
    }

    /**
     * Case-insensitive, so "MainHand" and "hand" both give MAIN_HAND; an unrecognised key yields
     * null rather than an exception.
     */
    public static PieceSlot fromKey(String key) {
        return switch (key.toLowerCase()) {
            case "helmet" -> HELMET;
            case "chestplate" -> CHESTPLATE;
            case "leggings" -> LEGGINGS;
            case "boots" -> BOOTS;
            case "main_hand", "mainhand", "hand" -> MAIN_HAND;
            case "off_hand", "offhand" -> OFF_HAND;
            default -> null;
        };
    }
}
