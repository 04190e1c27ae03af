/*
 * Keeps in-memory, per-player records of which sets are fully active and which partial-bonus
 * thresholds of each set are applied, keyed by player UUID and lower-cased set id. SetManager
 * checks these before acting so that equip and unequip commands run once per change rather than on
 * every check. Inner collections are dropped as soon as they empty, so a player with nothing
 * active has no entries at all.
 */
package neon.dev.neonSets;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class PlayerSetTracker {

    private final Map<UUID, Set<String>> activeSets = new HashMap<>();
    /**
     * Player UUID to lower-cased set id to the thresholds whose bonus is currently applied.
     */
    private final Map<UUID, Map<String, Set<Integer>>> partials = new HashMap<>();

    public boolean isSetActive(UUID uuid, String setId) {
        Set<String> sets = activeSets.get(uuid);
        return sets != null && sets.contains(setId.toLowerCase());
    }

    public void setActive(UUID uuid, String setId) {
        activeSets.computeIfAbsent(uuid, k -> new HashSet<>()).add(setId.toLowerCase());
    }

    public void setInactive(UUID uuid, String setId) {
        Set<String> sets = activeSets.get(uuid);
        if (sets != null) {
            sets.remove(setId.toLowerCase());
            if (sets.isEmpty()) {
                activeSets.remove(uuid);
            }
        }
    }

    /**
     * Returns the tracker's own set, not a copy, so later setPartialActive calls show through it;
     * a player or set with nothing recorded gets an immutable empty set.
     */
    public Set<Integer> getActivePartials(UUID uuid, String setId) {
        Map<String, Set<Integer>> map = partials.get(uuid);
        if (map == null) {
            return Collections.emptySet();
        }
        return map.getOrDefault(setId.toLowerCase(), Collections.emptySet());
    }

    /**
     * Containers are created first and pruned afterwards, so deactivating a threshold that was
     * never recorded leaves no empty entries behind.
     */
    public void setPartialActive(UUID uuid, String setId, int threshold, boolean active) {
        String key = setId.toLowerCase();
        Map<String, Set<Integer>> map = partials.computeIfAbsent(uuid, k -> new HashMap<>());
        Set<Integer> thresholds = map.computeIfAbsent(key, k -> new HashSet<>());
        if (active) {
            thresholds.add(threshold);
        } else {
            thresholds.remove(threshold);
            if (thresholds.isEmpty()) {
                map.remove(key);
            }
        }
        if (map.isEmpty()) {
            partials.remove(uuid);
        }
    }

    public void clear(UUID uuid) {
        activeSets.remove(uuid);
        partials.remove(uuid);
    }

    public void clearAll() {
        activeSets.clear();
        partials.clear();
    }
}
