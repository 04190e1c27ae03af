/*
 * Holds one integer threshold, read from a partial-bonuses key, together with the command lists to
 * run on equip and on unequip.
 */
package neon.dev.neonSets;

import java.util.List;

public class PartialBonus {

    private final int threshold;
    private final List<CommandSpec> onEquip;
    private final List<CommandSpec> onUnequip;

    public PartialBonus(int threshold, List<CommandSpec> onEquip, List<CommandSpec> onUnequip) {
        this.threshold = threshold;
        this.onEquip = onEquip;
        this.onUnequip = onUnequip;
    }

    public int getThreshold() {
        return threshold;
    }

    public List<CommandSpec> getOnEquip() {
        return onEquip;
    }

    public List<CommandSpec> getOnUnequip() {
        return onUnequip;
    }
}
