// Stand-in for the Bukkit class, whose main is the stand-in server.
package org.bukkit;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;
import neon.dev.neonSets.PieceSlot;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {

    private static final List<Player> online = new ArrayList<>();
    private static final Map<String, PluginCommand> commands = new HashMap<>();
    private static PluginManager pluginManager;
    private static BukkitScheduler scheduler;

    /**
     * Returns the live mutable list, where Bukkit returns an unmodifiable view.
     */
    public static List<Player> getOnlinePlayers() {
        return online;
    }

    public static CommandSender getConsoleSender() {
        return () -> "CONSOLE";
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static BukkitScheduler getScheduler() {
        return scheduler;
    }

    public static PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            // An unknown command is only printed as name ran: line and returns false, where a
            // Bukkit server would also try other registered and vanilla commands.
            System.out.println(sender.getName() + " ran: " + commandLine);
            return false;
        }
        return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /**
     * Bukkit has no main. This one loads plugin.yml, registers its commands and enables the main
     * class, then handles one stdin action per line: join, quit, perm, wear, cmd, tab or wait.
     */
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(System.out, true, UTF_8));
        Map<String, Player> players = new HashMap<>();
        online.clear();
        pluginManager = new PluginManager();
        scheduler = new BukkitScheduler();
        Map<?, ?> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        ((Map<?, ?>) description.get("commands")).keySet().forEach(name -> commands.put(name.toString(), new PluginCommand()));
        ((JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance()).onEnable();
        Scanner in = new Scanner(System.in, UTF_8);
        while (in.hasNextLine()) {
            String[] a = in.nextLine().split(" ", 3);
            if (a.length < 2) {
                continue;
            }
            Player player = players.computeIfAbsent(a[1], Player::new);
            CommandSender sender = a[1].equals("console") ? getConsoleSender() : player;
            switch (a[0]) {
                case "join" -> {
                    online.add(player);
                    pluginManager.callEvent(new PlayerJoinEvent(player));
                }
                case "quit" -> {
                    pluginManager.callEvent(new PlayerQuitEvent(player));
                    online.remove(player);
                }
                case "perm" -> player.setPermission(a[2].split(" ")[0], !a[2].endsWith(" false"));
                case "wear" -> wear(player, a[2].split(" ", 4));
                case "cmd" -> dispatchCommand(sender, a[2]);
                case "tab" -> {
                    String[] words = a[2].split(" ", -1);
                    PluginCommand command = getPluginCommand(words[0]);
                    System.out.println(command.getExecutor().onTabComplete(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length)));
                }
                case "wait" -> scheduler.tick(Integer.parseInt(a[1]));
            }
        }
    }

    private static void wear(Player player, String[] words) {
        ItemStack item = new ItemStack(Material.valueOf(words[1]));
        if (words.length > 2 && !words[2].equals("0")) {
            item.getItemMeta().setCustomModelData(Integer.valueOf(words[2]));
        }
        if (words.length > 3) {
            List<Component> text = Arrays.stream(words[3].split("\\|"))
                    .<Component>map(LegacyComponentSerializer.legacySection()::deserialize).toList();
            item.getItemMeta().displayName(text.get(0));
            item.getItemMeta().lore(text.subList(1, text.size()));
        }
        player.getInventory().setItem(PieceSlot.fromKey(words[0]).ordinal(), item);
    }
}
