/*
 * Holds one configured set: the item required in each slot, the commands to run when the full set
 * is put on or taken off, the bonuses for wearing part of it, and an optional permission. Values
 * are fixed at construction and handed back as stored.
 */
package neon.dev.neonSets;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SetDefinition {

    private final String id;
    private final Map<PieceSlot, PieceRequirement> pieces;
    private final List<CommandSpec> onEquip;
    private final List<CommandSpec> onUnequip;
    private final Map<Integer, PartialBonus> partialBonuses;
    private final String permission;

    public SetDefinition(String id,
                         Map<PieceSlot, PieceRequirement> pieces,
                         List<CommandSpec> onEquip,
                         List<CommandSpec> onUnequip,
                         Map<Integer, PartialBonus> partialBonuses,
                         String permission) {
        this.id = id;
        this.pieces = pieces;
        // Missing command lists and bonus map become empty collections so callers can iterate
        // without null checks; pieces and permission are kept as given, and SetManager treats a
        // null permission as none required.
        this.onEquip = onEquip == null ? Collections.emptyList() : onEquip;
        this.onUnequip = onUnequip == null ? Collections.emptyList() : onUnequip;
        this.partialBonuses = partialBonuses == null ? Collections.emptyMap() : partialBonuses;
        this.permission = permission;
    }

    public String getId() {
        return id;
    }

    public Map<PieceSlot, PieceRequirement> getPieces() {
        return pieces;
    }

    public List<CommandSpec> getOnEquip() {
        return onEquip;
    }

    public List<CommandSpec> getOnUnequip() {
        return onUnequip;
    }

    public Map<Integer, PartialBonus> getPartialBonuses() {
        return partialBonuses;
    }

    public String getPermission() {
        return permission;
    }
}
