// Stand-in for Bukkit's PlayerInventory; slots in PieceSlot order.
package org.bukkit.inventory;

public class PlayerInventory {

    private final ItemStack[] slots = new ItemStack[6];

    public void setItem(int slot, ItemStack item) {
        slots[slot] = item;
    }

    public ItemStack getHelmet() {
        return slots[0];
    }

    public ItemStack getChestplate() {
        return slots[1];
    }

    public ItemStack getLeggings() {
        return slots[2];
    }

    public ItemStack getBoots() {
        return slots[3];
    }

    /**
     * Gives null when the slot is empty, where Bukkit gives an AIR stack.
     */
    public ItemStack getItemInMainHand() {
        return slots[4];
    }

    public ItemStack getItemInOffHand() {
        return slots[5];
    }
}
