/*
 * Checks the rules the plugin keeps for game players: the sidebar and its placeholders, the chat
 * format and who hears it, block placing only in Build, damage and hunger in the lobby and in
 * modes, drops and pickups, golden heads, crafting, arrows and rain. Each test sets up with start
 * and arena and reads the results from console output.
 */
package Dev.LanleVex.CosmicFFA;

import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class RulesTest extends ServerTest {
  @Test
  public void theSidebarFillsItsPlaceholdersAndRefreshesEachSecond() throws Exception {
    start("");
    arena();
    run("Bob join", "Bob say /cosmicffa join");
    // KDR prints with a comma, 0,0. Ping is on the lobby sidebar but not on the mode sidebar
    // checked at the end.
    has(run("Bob show"), "Bob sidebar: Kills: 0", "Bob sidebar: Deaths: 0", "Bob sidebar: KDR: 0,0",
        "Bob sidebar: Elo: 1000", "Bob sidebar: Rank: Novice", "Bob sidebar: Playing: 1", "Bob sidebar: Ping: 0ms");
    run("Bob use 0", "Bob click 10");
    play("Carl", 10);
    // Bob is Carl's killer here, so Bob gains a kill.
    run("Carl kill Bob");
    // The sidebar is not redrawn at the kill itself. After 20 waits it shows the kill, Normal and
    // two players.
    has(run("Bob show"), "Bob sidebar: Kills: 0");
    has(run("wait 20", "Bob show"), "Bob sidebar: Kills: 1", "Bob sidebar: Mode: Normal", "Bob sidebar: Playing: 2");
    hasNot(run("Bob show"), "Ping");
  }

  @Test
  public void placeholderApiFillsItsPlaceholdersOnlyWhenInstalled() throws Exception {
    // start stops the previous server, so each round has a fresh one. The placeholder stays as
    // typed without PlaceholderAPI and becomes the name with it.
    for (String with : Arrays.asList("", "PlaceholderAPI")) {
      start(with, "ScoreBoard.InLobby.Lines: ['&fName %player_name%']");
      arena();
      has(run("Bob join", "Bob say /cosmicffa join", "Bob show"),
          with.isEmpty() ? "Bob sidebar: Name %player_name%" : "Bob sidebar: Name Bob");
    }
  }

  @Test
  public void gameChatIsFormattedAndStaysInTheMode() throws Exception {
    // create and load are split so that the PermissionsEx users file exists before enable. Bob's
    // prefix in it fills {PexRank}.
    create("PermissionsEx", "Messages.Chat: '{PexRank}{Rank} {Name} {Elo} {Mode}: {Message}'");
    Files.createDirectories(folder.getRoot().toPath().resolve("plugins/PermissionsEx"));
    Files.write(folder.getRoot().toPath().resolve("plugins/PermissionsEx/permissions.yml"),
        "users:\n  Bob:\n    prefix: '&c[Owner] '\n".getBytes("UTF-8"));
    load();
    arena();
    play("Bob", 10);
    play("Carl", 11);
    run("Dan join", "Dan say /cosmicffa join", "Eve join");
    String out = run("Bob say hi");
    has(out, "[Bob] CosmicFFA » [Owner] Novice Bob 1000 Normal: hi");
    // Carl in Build, Dan in the lobby and Eve outside the game hear nothing of Bob's chat in
    // Normal.
    hasNot(out, "[Carl]", "[Dan]", "[Eve]");
    // Dan in the lobby has no mode, so nothing follows his Elo. Carl in Build still hears him.
    has(run("Dan say yo"), "[Dan] CosmicFFA » Novice Dan 1000: yo", "[Carl] CosmicFFA » Novice Dan 1000: yo");
    out = run("Eve say hey");
    // Eve is not in the game, so her chat keeps the server's plain form and reaches Admin but no
    // game player.
    has(out, "[Eve] <Eve> hey", "[Admin] <Eve> hey");
    hasNot(out, "[Bob]", "[Dan]");
  }

  @Test
  public void chatSettings() throws Exception {
    // This key sits at the top level, not under Settings, and Carl in Build still hears Bob in the
    // default chat format.
    start("", "ChatForEveryMode: false");
    arena();
    play("Bob", 10);
    play("Carl", 11);
    has(run("Bob say hi"), "[Carl] CosmicFFA » Normal Novice Bob (1000): hi");
    // With UseCustomChat off, game chat is the server's plain line and everyone hears it.
    start("", "Settings.UseCustomChat: false");
    arena();
    play("Bob", 10);
    has(run("Bob say hi"), "[Bob] <Bob> hi", "[Admin] <Bob> hi");
  }

  @Test
  public void blocksCanOnlyBePlacedInBuildModeAndVanish() throws Exception {
    start("");
    arena();
    play("Bob", 10);
    play("Carl", 11);
    // Admin is not in the game, so his block is one Bob must not break.
    run("Admin place STONE 1 64 1");
    // Bob in Normal can neither break nor place: 1 64 1 stays STONE and 2 64 2 stays AIR.
    has(run("Bob break 1 64 1", "Bob place STONE 2 64 2", "block 1 64 1", "block 2 64 2"), "* STONE", "* AIR");
    // In Build, a placed block lasts 199 waits and is removed at the 200th with a step sound.
    has(run("Carl place STONE 3 64 3", "wait 199", "block 3 64 3"), "* STONE");
    has(run("wait 1", "block 3 64 3"), "* effect STEP_SOUND at world 3 64 3", "* AIR");
  }

  @Test
  public void damageHungerAndTheLobbyInventory() throws Exception {
    // Even with AntiHunger off, the lobby keeps food at 20.
    start("", "Settings.AntiHunger: false");
    arena();
    run("Bob join", "Bob say /cosmicffa join");
    // In the lobby, damage and hunger do nothing and a click cannot move the compass.
    String out = run("Bob damage ENTITY_ATTACK 5", "Bob hunger 5", "Bob click 0", "Bob show");
    has(out, "Bob: at world 10.0 64.0 11.0, ADVENTURE, health 20.0, food 20", "Bob slot 0: COMPASS");
    hasNot(out, "takes");
    run("Bob use 0", "Bob click 10");
    // In a mode, fall damage is cancelled while attack damage still counts.
    hasNot(run("Bob damage FALL 5"), "takes");
    out = run("Bob damage ENTITY_ATTACK 5", "Bob hunger 5", "Bob click 0", "Bob show");
    has(out, "* Bob takes 5.0 damage", "* Bob sees effect STEP_SOUND", "Bob takes DIAMOND_SWORD x1",
        "health 15.0, food 5");
  }

  @Test
  public void itemsDropsPickupsAndGoldenHeads() throws Exception {
    start("");
    arena();
    play("Bob", 10);
    // Admin's slot 2 holds the GoldenHead and slot 1 holds the two plain apples, and both go on
    // the ground.
    run("Admin say /cosmicffa goldenhead", "Admin drop 2", "Admin drop 1");
    // Bob cannot drop his sword, and of the two stacks he picks up only the GoldenHead.
    String out = run("Bob drop 0", "Bob pickup", "Bob pickup", "Bob show");
    has(out, "* Bob picks up GOLDEN_APPLE x1 'GoldenHead'", "Bob slot 0: DIAMOND_SWORD x1");
    hasNot(out, "Bob picks up GOLDEN_APPLE x2");
    // Bob's plain kit apple in slot 1 leaves no effect. The GoldenHead in slot 2 gives 120 ticks
    // of absorption and 160 of regeneration at amplifier 1.
    has(run("Bob eat 1", "Bob show"), "Bob effects: []");
    has(run("Bob eat 2", "Bob show"), "Bob effects: [ABSORPTION 120t amplifier 0, REGENERATION 160t amplifier 1]");
  }

  @Test
  public void craftingArrowsAndRain() throws Exception {
    start("");
    arena();
    play("Bob", 10);
    // Bob in the game cannot craft and his arrow is removed. Admin outside the game crafts and his
    // arrow lands. Rain is cancelled.
    String out = run("Bob craft", "Bob shoot", "Admin craft", "Admin shoot", "rain");
    has(out, "* ARROW removed", "* Admin crafts an item", "* ARROW lands", "* the rain is cancelled");
    hasNot(out, "Bob crafts");
  }
}
