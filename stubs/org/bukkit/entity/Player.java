// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {

    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Map<String, Boolean> permissions = new HashMap<>();

    public Player(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(name.getBytes());
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public void setPermission(String name, boolean value) {
        permissions.put(name, value);
    }

    /**
     * An unset permission is false here, where Bukkit falls back to the permission's registered
     * default, such as granting it to ops.
     */
    public boolean hasPermission(String name) {
        return permissions.getOrDefault(name, false);
    }

    public boolean performCommand(String command) {
        return Bukkit.dispatchCommand(this, command);
    }
}
