/*
 * Drives the /cosmicffa command through console lines and checks both its printed replies and the
 * Config.yml it writes. Each test calls start first, so ServerTest builds a new server and data
 * folder. arena then adds the lobby, leave, spawns and kits and runs reloadgame. play connects a
 * player and picks a mode by menu slot. Output is matched by substring, and a player's messages
 * carry the player's name in brackets.
 */
package Dev.LanleVex.CosmicFFA;

import static org.junit.Assert.assertArrayEquals;

import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

public class CommandsTest extends ServerTest {
  @Test
  public void helpListsTheAdminLinesOnlyForAdminsAndTheConsoleIsRefused() throws Exception {
    start("");
    // Bob joins without op, so his help list must leave out the admin lines that Admin, joined
    // with op, sees below.
    String out = run("Bob join", "Bob say /CosmicFFA");
    has(out, "[Bob]  - /CosmicFFA Join");
    hasNot(out, "SetLobby");
    has(run("Admin join op", "Admin say /cosmicffa"), "[Admin]  - /CosmicFFA SetLobby", "[Admin]  - /CosmicFFA ReloadGame");
    // A line with no player name runs as the console, and the command refuses it.
    has(run("/cosmicffa"), "[console] CosmicFFA » Command Not Available In Console!");
  }

  @Test
  public void unknownSubcommandsAndAdminCommandsOfNonAdminsAreInvalid() throws Exception {
    start("");
    String out = run("Bob join", "Bob say /cosmicffa setlobby");
    // An admin-only subcommand from a non-admin gets the same Invalid reply as an unknown one,
    // followed by the help list.
    has(out, "[Bob] CosmicFFA » Argument Invalid!", "[Bob]  - /CosmicFFA Join");
    hasNot(out, "Lobby Set");
    // fly is not a subcommand, so even an op gets Invalid, followed by a help list that includes
    // the admin SetKit line.
    has(run("Admin join op", "Admin say /cosmicffa fly"), "[Admin] CosmicFFA » Argument Invalid!",
        "[Admin]  - /CosmicFFA SetKit <Mode>");
  }

  @Test
  public void setUpCommandsWriteRoundedLocationsAndBadModesWriteNothing() throws Exception {
    start("");
    // Locations are written as world:x:y:z rounded to whole blocks: 10.4 and 10.6 give 10 and 11,
    // -3.6 gives -4 and 70.2 gives 70. The lower-case sg lands under the key SG.
    has(run("Admin join op", "Admin move 10.4 64 10.6", "Admin say /cosmicffa setlobby", "Admin move -3.6 70.2 5",
        "Admin say /cosmicffa setleave", "Admin say /cosmicffa setspawn sg"), "Lobby Set Successfully!",
        "Leave Set Successfully!", "Spawn Set Successfully!");
    YamlConfiguration config = YamlConfiguration.loadConfiguration(file("Config.yml"));
    has(config.getString("Arena.Lobby") + " " + config.getString("Arena.Leave") + " " + config.getString("Arena.Spawn.SG"),
        "world:10:64:11 world:-4:70:5 world:-4:70:5");
    // The bytes are kept so that the failed commands below can be shown to leave Config.yml
    // untouched.
    byte[] before = Files.readAllBytes(file("Config.yml").toPath());
    // Arena is not one of the modes, so both commands refuse it.
    has(run("Admin say /cosmicffa setspawn Arena", "Admin say /cosmicffa setkit Arena"), "The Specify Mode Is Invalid!");
    has(run("Admin say /cosmicffa setspawn", "Admin say /cosmicffa setkit"), "Use /CosmicFFA SetSpawn <Mode>",
        "Use /CosmicFFA SetKit <Mode>");
    assertArrayEquals(before, Files.readAllBytes(file("Config.yml").toPath()));
  }

  @Test
  public void aModesKitIsWhatThePlayerWhoPicksItGets() throws Exception {
    start("");
    // Admin holds the arena kit plus 64 cobblestone in slot 2 and wears diamond boots, and setkit
    // build stores all of it before the game reloads.
    arena();
    run("Admin give COBBLESTONE 64", "Admin wear DIAMOND_BOOTS", "Admin say /cosmicffa setkit build",
        "Admin say /cosmicffa reloadgame");
    // Slot 11 picks Build and slot 10 picks Normal, so only Bob should get the new items.
    play("Bob", 11);
    play("Carl", 10);
    has(run("Bob show"), "Bob slot 0: DIAMOND_SWORD x1", "Bob slot 2: COBBLESTONE x64",
        "Bob armour: [DIAMOND_BOOTS x1, null, null, IRON_HELMET x1]");
    hasNot(run("Carl show"), "COBBLESTONE", "DIAMOND_BOOTS");
  }

  @Test
  public void goldenHeadAndReloads() throws Exception {
    start("");
    // goldenhead puts a golden apple named GoldenHead into the sender's first slot.
    has(run("Admin join op", "Admin say /cosmicffa goldenhead", "Admin show"), "GoldenHead Gived!",
        "Admin slot 0: GOLDEN_APPLE x1 'GoldenHead'");
    // With only the lobby set and no leave location, reloadgame names the leave as missing and
    // does not load the game.
    has(run("Admin say /cosmicffa setlobby", "Admin say /cosmicffa reloadgame"),
        "Error Leave Location Not Found! Game not loaded Missing data!");
    has(arena(), "Game Configuration Loaded Successfully!");
    YamlConfiguration config = YamlConfiguration.loadConfiguration(file("Config.yml"));
    // The join message is changed on disk, so reloadconfig must read the file again for {Name} to
    // become Bob.
    config.set("Messages.Join", "&aWelcome {Name}!");
    config.save(file("Config.yml"));
    has(run("Admin say /cosmicffa reloadconfig"), "Configuration Reloaded Successfully!");
    has(run("Bob join", "Bob say /cosmicffa join"), "[Bob] CosmicFFA » Welcome Bob!");
  }
}
