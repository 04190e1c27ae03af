// Stand-in for Bukkit's CommandSender, printing messages as [<name>] <text>.
package org.bukkit.command;

public interface CommandSender {

    String getName();

    default void sendMessage(String message) {
        System.out.println("[" + getName() + "] " + message);
    }
}
