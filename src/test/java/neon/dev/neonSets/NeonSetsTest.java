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

    static final String WARRIOR = """
            join steve
            wear steve helmet DIAMOND_HELMET 0 §6Warrior Helmet
            wear steve chestplate DIAMOND_CHESTPLATE 0 §6Warrior Chestplate
            wear steve leggings DIAMOND_LEGGINGS 0 §6Warrior Leggings
            wear steve boots DIAMOND_BOOTS 0 §6Warrior Boots
            wait 20
            """;
    static final String KNIGHT = """
            options: {use-permissions: %s, match-lore: %s, match-custom-model-data: %s}
            sets:
              Knight:
                permission: knight
                pieces: {helmet: {material: iron_helmet, name: "§bKnight", lore: ["§7a", "§7b"], custom-model-data: 7}}
                on-equip: [on %%player%%]
                on-unequip: ["off"]
            """;
    static final String HELMET = "wear p helmet IRON_HELMET 7 §bKnight|§7a|§7b\nwait 20\n";

    /** Runs the stand-in server on the actions, with the default config.yml when config is null. */
    static String run(String config, String actions) throws Exception {
        Path file = Path.of("plugins/NeonSets/config.yml");
        Files.deleteIfExists(file);
        if (config != null) {
            Files.createDirectories(file.getParent());
            Files.writeString(file, config);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setIn(new ByteArrayInputStream(actions.getBytes(UTF_8)));
        System.setOut(new PrintStream(out));
        Bukkit.main(null);
        System.setOut(console);
        return out.toString(UTF_8).replaceAll("CONSOLE ran: |effect |steve minecraft:| infinite 0", "");
    }

    @Test
    void fullSetRunsItsCommandsOnceWhenPutOnAndTakenOff() throws Exception {
        assertEquals("give strength\nsteve ran: me put on the Warrior set, steve\nclear strength\n",
                run(null, WARRIOR + "wait 40\nwear steve boots AIR\nwait 20\n").replaceAll(".*speed\n", ""));
    }

    @Test
    void partialBonusFollowsItsThreshold() throws Exception {
        assertEquals("1\ngive speed\nclear speed\n", run(null, WARRIOR.replaceAll("wear steve [bcl].*\n", "") + "cmd console 1\n"
                + "wear steve boots DIAMOND_BOOTS 0 §6Warrior Boots\nwait 20\nwear steve helmet AIR\nwait 20\n"));
    }

    @Test
    void setPermissionIsNeededWhenPermissionsAreUsed() throws Exception {
        String actions = "join p\n" + HELMET + "perm p knight\nwait 20\nperm p knight false\nwait 20\n";
        assertEquals("on p\noff\n", run(KNIGHT.formatted(true, true, true), actions));
        assertEquals("on p\n", run(KNIGHT.formatted(false, true, true), actions));
    }

    @Test
    void piecesMatchOnMaterialNameLoreAndModelDataUnlessTurnedOff() throws Exception {
        String actions = "join p\nperm p knight\n" + HELMET + "wear p helmet IRON_BOOTS 7 §bKnight|§7a|§7b\nwait 20\n"
                + HELMET + "wear p helmet IRON_HELMET 7 §cKnight|§7a|§7b\nwait 20\n"
                + HELMET + "wear p helmet IRON_HELMET 7 §bKnight|§7b|§7a\nwait 20\n"
                + HELMET + "wear p helmet IRON_HELMET 8 §bKnight|§7a|§7b\nwait 20\n";
        assertEquals("on p\noff\n".repeat(4), run(KNIGHT.formatted(true, true, true), actions));
        assertEquals("on p\n", run(KNIGHT.formatted(true, false, false), "join p\nperm p knight\nwear p helmet IRON_HELMET 0 §bKnight\nwait 20\n"));
    }

    @Test
    void joinChecksGearAndQuitClearsTheRecord() throws Exception {
        assertEquals("on p\non p\n", run(KNIGHT.formatted(false, true, true), HELMET + "join p\nquit p\njoin p\n"));
    }

    @Test
    void unknownSlotMaterialAndThresholdAreLeftOut() throws Exception {
        assertEquals("full\none\n", run("""
                sets:
                  odd:
                    pieces: {helmet: {material: IRON_HELMET}, cape: {material: IRON_HELMET}, boots: {material: NO}}
                    on-equip: [full]
                    partial-bonuses: {1: {on-equip: [one]}, two: {on-equip: [two]}}
                """, "join p\nwear p helmet IRON_HELMET\nwait 20\n"));
    }

    @Test
    void commandReportsSetsAndCompletesTheirIds() throws Exception {
        assertEquals("""
                [p] This item belongs to: Knight
                [CONSOLE] Only players can use this.
                [CONSOLE] Loaded sets: Knight (1 pieces)
                [CONSOLE] Unknown set. Usage: /neonsets <reload|list|info <set>|check>
                [CONSOLE] Set Knight, permission knight
                [CONSOLE] HELMET: IRON_HELMET
                [CONSOLE] Partial bonuses at: []
                [knight]
                [CONSOLE] NeonSets config reloaded.
                [CONSOLE] Usage: /neonsets <reload|list|info <set>|check>
                """, run(KNIGHT.formatted(false, true, true), """
                wear p hand IRON_HELMET 7 §bKnight|§7a|§7b
                cmd p neonsets check
                cmd console neonsets check
                cmd console neonsets list
                cmd console neonsets info nope
                cmd console neonsets info knight
                tab console neonsets info k
                cmd console neonsets reload
                cmd console neonsets
                """));
    }

    @Test
    void partialBonusOutlivesTheFullSetAndGoesWithThePermission() throws Exception {
        String config = new String(NeonSetsTest.class.getResourceAsStream("/config.yml").readAllBytes(), UTF_8);
        String perm = "perm steve neonsets.set.warrior";
        assertEquals("give strength\ngive speed\nclear strength\nclear speed\ngive strength\ngive speed\nclear strength\n",
                run(config.replace("# permission", "permission"), perm + "\n" + WARRIOR + perm + " false\nwait 20\n" + perm
                        + "\nwait 20\nwear steve boots AIR\nwait 20\n").replaceAll("steve ran.*\n", ""));
    }
}
