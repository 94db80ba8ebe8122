/*
 * Checks a player's path through the game. /cosmicffa join puts the player in the lobby with the
 * Play compass in slot 0 and the Leave bed in slot 8. The Play menu sends the player to a mode's
 * spawn and kit. The Leave menu or item brings the player back. Some steps are refused or blocked
 * along the way. Tests open with start and arena and then drive players by console lines: use a
 * hotbar slot, click a slot of the open menu, or with own a slot of the player's own inventory.
 */
package Dev.LanleVex.CosmicFFA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.Test;

public class GameTest extends ServerTest {
  @Test
  public void joinIsRefusedUntilTheGameIsLoaded() throws Exception {
    start("");
    // Before arena the game has never loaded, so join is refused, and only the op also gets the
    // hint about the console.
    String out = run("Bob join", "Bob say /cosmicffa join", "Admin join op", "Admin say /cosmicffa join");
    has(out, "[Bob] CosmicFFA » The Game is not loaded due missing configuration!",
        "[Admin] CosmicFFA » If you are admin check the console for missing config!");
    hasNot(out, "[Bob] CosmicFFA » If you are admin");
  }

  @Test
  public void joinPutsThePlayerInTheLobby() throws Exception {
    start("");
    arena();
    String out = run("Bob join", "Bob give STONE 5", "Bob say /cosmicffa join", "Bob show");
    // The lobby spot is arena's 10.4 64 10.6 rounded to 10 64 11, and the stone Bob carried is out
    // of his inventory while he is in the game.
    has(out, "[Bob] CosmicFFA » Bob joined the arena.", "Bob: at world 10.0 64.0 11.0, ADVENTURE",
        "Bob slot 0: COMPASS x1 'Play (Right Click)'", "Bob slot 8: BED x1 'Leave (Right Click)'",
        "Bob sidebar: CosmicFFA", "Bob sidebar: Rank: Novice");
    hasNot(out, "STONE");
    // Joining writes the starting row: no kills, no deaths, 1000 Elo and rank Novice.
    assertEquals("0 0 1000 Novice", stats("Bob"));
  }

  @Test
  public void aSecondJoinIsRefusedAndLeavingGivesTheOwnInventoryBack() throws Exception {
    start("");
    arena();
    run("Bob join", "Bob give STONE 5", "Bob say /cosmicffa join");
    // Only a holder of CosmicFFA.Admin or CosmicFFA.Bypass can run the command again in the game.
    server.getPlayer("Bob").addAttachment(null, "CosmicFFA.Bypass", true);
    has(run("Bob say /cosmicffa join"), "[Bob] CosmicFFA » You are already in the game!");
    // The Leave bed in slot 8 opens the menu, and its Confirm button at slot 2 gives the stone
    // back.
    run("Bob use 8", "Bob click 2");
    has(run("Bob show"), "Bob slot 0: STONE x5");
  }

  @Test
  public void thePlayMenuCountsPlayersAndAClickStartsTheMode() throws Exception {
    start("");
    arena();
    play("Bob", 10);
    has(run("Bob show"), "Bob: at world 200.0 64.0 0.0, SURVIVAL", "Bob slot 0: DIAMOND_SWORD x1",
        "Bob slot 1: GOLDEN_APPLE x2", "Bob armour: [null, null, null, IRON_HELMET x1]");
    // Carl opens the Play menu but picks nothing, so only Bob counts in Normal.
    run("Carl join", "Carl say /cosmicffa join", "Carl use 0");
    has(run("Carl show"), "Carl open: Choose a mode", "Carl open slot 10: IRON_SWORD x1 'Normal' [Playing: 1]",
        "Carl open slot 11: SANDSTONE x1 'Build' [Playing: 0]");
    // Quitting takes Bob out of the count, which the menu shows the next time it opens.
    run("Bob quit");
    has(run("Carl use 0", "Carl show"), "Carl open slot 10: IRON_SWORD x1 'Normal' [Playing: 0]");
  }

  @Test
  public void aClickInTheOwnInventoryBelowAMenuPicksNothing() throws Exception {
    // Normal sits at the index of the own Leave item, Confirm at that of the own Play item.
    start("", "Menus.Play.Normal.Slot: 9", "Menus.Leave.Confirm.Slot: 1");
    arena();
    // The configured slot 9 shows as open slot 8, so the count is taken from 1. A click on own
    // slot 8, the bed, must neither start Normal nor close the menu.
    run("Bob join", "Bob say /cosmicffa join", "Bob use 0", "Bob click 8 own");
    has(run("Bob show"), "Bob: at world 10.0 64.0 11.0, ADVENTURE", "Bob open slot 8: IRON_SWORD x1 'Normal'");
    run("Bob use 8", "Bob click 0 own");
    has(run("Bob show"), "Bob: at world 10.0 64.0 11.0", "Bob open: Leave the arena?");
  }

  @Test
  public void theLeaveMenuConfirmsAndRestoresTheWholeState() throws Exception {
    start("");
    arena();
    run("Bob join", "Bob give STONE 5", "Bob wear IRON_BOOTS");
    Player bob = server.getPlayer("Bob");
    // Level, food, health, game mode and an effect all differ from the defaults, so the test can
    // see each one restored after leaving.
    bob.setLevel(7);
    bob.setFoodLevel(12);
    bob.setHealth(15);
    bob.setGameMode(GameMode.CREATIVE);
    bob.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 600, 1));
    run("Bob say /cosmicffa join", "Bob use 8");
    // The lobby clears Bob's effects, and Confirm sits at menu slot 2.
    has(run("Bob show"), "Bob open: Leave the arena?", "Bob open slot 2: STAINED_CLAY:5 x1 'Confirm'",
        "Bob effects: []");
    // A click on slot 6 closes the menu and keeps Bob in the lobby with the bed.
    has(run("Bob click 6", "Bob show"), "Bob slot 8: BED");
    hasNot(run("Bob show"), "open:");
    String out = run("Bob use 8", "Bob click 2", "Bob show");
    has(out, "[Bob] CosmicFFA » Bob left the arena.",
        "Bob: at world 100.0 64.0 100.0, CREATIVE, health 15.0, food 12, level 7, flight false",
        "Bob effects: [SPEED 600t amplifier 1]", "Bob slot 0: STONE x5", "Bob armour: [IRON_BOOTS x1, null, null, null]");
    hasNot(out, "BED", "sidebar");
    has(run("Bob quit"), "[Bob] CosmicFFA » You are not in the game!");
  }

  @Test
  public void withoutConfirmLeaveTheLeaveItemLeavesAtOnce() throws Exception {
    // With ConfirmLeave off, using the bed leaves the arena with no menu.
    start("", "Settings.ConfirmLeave: false");
    arena();
    run("Bob join", "Bob say /cosmicffa join");
    has(run("Bob use 8", "Bob show"), "Bob left the arena.", "Bob: at world 100.0 64.0 100.0");
  }

  @Test
  public void leaveCommandsReturnToTheLobbyAndOtherCommandsAreBlocked() throws Exception {
    start("");
    arena();
    // Slot 12 picks Potion.
    play("Bob", 12);
    // /leave from a mode goes back to the lobby, not out of the game.
    has(run("Bob say /leave", "Bob show"), "Bob: at world 10.0 64.0 11.0, ADVENTURE", "Bob slot 0: COMPASS");
    // In the lobby, /salir only gets the hint to use the Leave item.
    has(run("Bob say /salir"), "[Bob] CosmicFFA » You are in the lobby: use the Leave item to leave the arena.");
    has(run("Bob say /help"), "[Bob] CosmicFFA » Commands are blocked in the arena");
    // The block answers in place of the server, so no Unknown command follows.
    hasNot(run("Bob say /help"), "Unknown command");
    run("Admin say /cosmicffa join", "Carl join", "Carl say /cosmicffa join");
    server.getPlayer("Carl").addAttachment(null, "CosmicFFA.Bypass", true);
    // Admin as op and Carl with CosmicFFA.Bypass are not blocked, so the server answers them as
    // usual.
    has(run("Admin say /help", "Carl say /help"), "[Admin] Unknown command", "[Carl] Unknown command");
  }

  @Test
  public void serverJoinsAndQuits() throws Exception {
    // With BungeeMode on, a connecting player enters the arena at once, and leaving sends the
    // player to the lobby server rather than kicking them.
    start("", "Settings.BungeeMode.Enabled: true");
    arena();
    // An op who connects gets the update notice and the notice that the server runs the plugin.
    has(run("Ops join op"), "[Ops] CosmicFFA » New version available for download null!",
        "[Ops] CosmicFFA » Este servidor utiliza tu plugin CosmicFFA!");
    String out = run("Bob join", "Bob show");
    has(out, "Bob joined the arena.", "Bob slot 0: COMPASS");
    hasNot(out, "Bob joined the game.");
    out = run("Bob use 8", "Bob click 2", "Bob show");
    has(out, "* Bob is sent to server lobby", "Bob left the arena.", "Bob: at world 100.0 64.0 100.0");
    hasNot(out, "kicked");
    run("Bob say /cosmicffa join");
    Player bob = server.getPlayer("Bob");
    // Quitting while in the game is announced to others and leaves Bob at x 100, the leave
    // location, with slot 0 empty.
    has(run("Bob quit"), "[Ops] CosmicFFA » Bob left the arena.");
    assertNull(bob.getInventory().getItem(0));
    assertEquals(100, bob.getLocation().getBlockX());
  }
}
