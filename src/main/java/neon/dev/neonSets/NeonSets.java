package neon.dev.neonSets;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class NeonSets extends JavaPlugin implements Listener {

    private PlayerSetTracker tracker;
    private SetManager setManager;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        tracker = new PlayerSetTracker();
        setManager = new SetManager(this, tracker, new ConfigLoader(this));
        Bukkit.getPluginManager().registerEvents(this, this);
        Bukkit.getScheduler().runTaskTimer(this, setManager::checkAllOnlinePlayers, 20L, 20L);
        getCommand("neonsets").setExecutor(new NeonSetsCommand(setManager));
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        setManager.checkPlayer(event.getPlayer());
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        tracker.clear(event.getPlayer().getUniqueId());
    }
}
