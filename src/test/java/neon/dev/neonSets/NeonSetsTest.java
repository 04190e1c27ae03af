/*
 * Runs the plugin through Bukkit.main, which reads one scripted action per stdin line, and checks
 * the printed output. Each test writes its own config first, and KNIGHT takes the three options in
 * order through its %s slots.
 */
package neon.dev.neonSets;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

class NeonSetsTest {

    /** Knight is worn in full only if its cape, boots of material NO and bonus "two" are left out. */
    static final String KNIGHT = """
            options: {use-permissions: %s, match-lore: %s, match-custom-model-data: %s}
            sets: {Knight: {permission: k, on-equip: [hi], on-unequip: [bye], partial-bonuses: {two: {}},
              pieces: {helmet: {material: IRON_HELMET, name: "§bK", lore: [a, b], custom-model-data: 7}, cape: {material: IRON_HELMET}, boots: {material: NO}}}}
            """;

    static String run(String config, String actions) throws Exception {
        Files.writeString(Files.createDirectories(Path.of("plugins/NeonSets")).resolve("config.yml"), config);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setIn(new ByteArrayInputStream(actions.getBytes(UTF_8)));
        System.setOut(new PrintStream(out));
        Bukkit.main(null);
        System.setOut(console);
        // Removes the console prefix, the word effect, the name steve before a space and a
        // trailing infinite 0, so CONSOLE ran: effect give steve strength infinite 0 becomes give
        // strength.
        return out.toString(UTF_8).replaceAll("CONSOLE ran: |effect | steve(?= )| infinite 0", "");
    }

    @Test
    void bonusesRunOnceEachWayAsGearPermissionJoinAndQuitChange() throws Exception {
        String config = new String(getClass().getResourceAsStream("/config.yml").readAllBytes(), UTF_8);
        String equip = "give strength\nsteve ran: me put on the Warrior set, steve\ngive speed\n";
        // Removing the boots runs only clear strength. Re-wearing them with no wait before quit
        // prints nothing, so the second equip block comes from the rejoin. Taking the permission
        // away then runs both clears.
        assertEquals(equip + "joined\nclear strength\n" + equip + "clear strength\nclear speed\n",
                run(config.replace("# permission", "permission"), """
        perm steve neonsets.set.warrior
        wear steve helmet DIAMOND_HELMET
        wear steve chestplate DIAMOND_CHESTPLATE
        wear steve leggings DIAMOND_LEGGINGS
        wear steve boots DIAMOND_BOOTS 0 §6Warrior Boots
        join steve
        cmd console joined
        wait 60
        wear steve boots AIR
        wait 20
        wear steve boots DIAMOND_BOOTS 0 §6Warrior Boots
        quit steve
        join steve
        perm steve neonsets.set.warrior false
        wait 20
        """));
    }

    @Test
    void piecesCountWhenTheyMatchAndThePermissionIsHeld() throws Exception {
        String actions = "join p\n";
        for (String wrong : new String[] {"DIAMOND_HELMET 7 §bK|a|b", "IRON_HELMET 7 §cK|a|b", "IRON_HELMET 7 §bK|b|a", "IRON_HELMET 8 §bK|a|b"}) {
            actions += "wear p helmet IRON_HELMET 7 §bK|a|b\nwait 20\nperm p k\nwait 20\nwear p helmet " + wrong + "\nwait 20\n";
        }
        // Each round prints hi once the matching helmet and k are both present. It prints bye once
        // a helmet wrong in material, name colour, lore order or model data replaces it. After
        // round one p keeps k, so later rounds print hi at their first wait.
        assertEquals("hi\nbye\n".repeat(4), run(KNIGHT.formatted(true, true, true), actions));
    }

    @Test
    void commandReportsSetsMatchedWithoutLoreAndModelDataWhenTurnedOff() throws Exception {
        // With all options off, a hand item carrying no lore or model data still matches Knight.
        // The list counts one piece because cape and boots were skipped, and the tab result prints
        // bare, without a sender tag.
        assertEquals("""
        [p] Sets of this item: Knight
        [CONSOLE] Only players can use this.
        [CONSOLE] Loaded sets: Knight (1 pieces)
        [CONSOLE] Unknown set.
        [CONSOLE] Set Knight: pieces [HELMET IRON_HELMET], permission k, partial bonuses at []
        [knight]
        [CONSOLE] Config reloaded.
        """, run(KNIGHT.formatted(false, false, false), """
        wear p hand IRON_HELMET 0 §bK
        cmd p neonsets check
        cmd console neonsets check
        cmd console neonsets list
        cmd console neonsets info nope
        cmd console neonsets info knight
        tab console neonsets info k
        cmd console neonsets reload
        """));
    }
}
