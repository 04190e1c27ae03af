// Stand-in for Bukkit's PluginCommand.
package org.bukkit.command;

public class PluginCommand extends Command {

    private TabExecutor executor;

    public TabExecutor getExecutor() {
        return executor;
    }

    /**
     * Null is stored as given, unlike Bukkit, which substitutes the owning plugin.
     */
    public void setExecutor(TabExecutor executor) {
        this.executor = executor;
    }
}
