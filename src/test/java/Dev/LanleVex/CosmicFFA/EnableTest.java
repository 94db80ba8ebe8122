/*
 * Checks enable and disable: the files and messages enable produces with no other plugins, the
 * hooks into PlaceholderAPI and PermissionsEx following whether those are present and enabled, the
 * storage reconnecting, and players getting their own state back when the server stops.
 */
package Dev.LanleVex.CosmicFFA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EnableTest extends ServerTest {
  @Test
  public void enableWritesTheConfigAndTheDatabaseAndWaitsForTheArena() throws Exception {
    String out = start("");
    assertTrue(file("Config.yml").isFile());
    has(out, "Plugin PlaceholderAPI Is Not Hooked Due To Not Found!", "Plugin PermissionsEx Is Not Hooked Due To Not Found!",
        "Storage: Data Type: SQLite Connected Successfully!", "Error Lobby Location Not Found! Game not loaded Missing data!",
        "The updater is disabled skipping!", "Plugin Enabled!");
    hasNot(out, "Exception");
    // The table is there, empty.
    assertEquals(null, stats("Bob"));
    // The storage connects again after a restart.
    arena();
    // The plugin's own classes are reached by reflection. GetGame is static, hence invoke with
    // null.
    Object game = server.getPluginManager().getPlugin("CosmicFFA").getClass().getMethod("GetGame").invoke(null);
    Object storage = game.getClass().getMethod("GetStats").invoke(game);
    storage.getClass().getMethod("Restart").invoke(storage);
    // After Restart, a new join must still write Bob's row.
    run("Bob join", "Bob say /cosmicffa join");
    assertEquals("0 0 1000 Novice", stats("Bob"));
  }

  @Test
  public void hooksFollowWhetherTheOtherPluginsAreEnabled() throws Exception {
    has(start("PlaceholderAPI,PermissionsEx"), "Plugin PlaceholderAPI Hooked Successfully!",
        "Plugin PermissionsEx Hooked Successfully!");
    // create builds the server without loading CosmicFFA, so both plugins are disabled before load
    // enables it.
    create("PlaceholderAPI,PermissionsEx");
    server.getPluginManager().disablePlugin(server.getPluginManager().getPlugin("PlaceholderAPI"));
    server.getPluginManager().disablePlugin(server.getPluginManager().getPlugin("PermissionsEx"));
    has(load(), "Plugin PlaceholderAPI Is Not Hooked Due To Is Disabled!",
        "Plugin PermissionsEx Is Not Hooked Due To Is Disabled!");
  }

  @Test
  public void disableGivesGamePlayersTheirOwnStateBack() throws Exception {
    start("");
    arena();
    // Slot 10 picks Normal, so Bob holds the kit when the server stops.
    run("Bob join", "Bob give STONE 5", "Bob say /cosmicffa join", "Bob use 0", "Bob click 10");
    server.stop();
    String out = run("Bob show");
    // Stopping puts Bob back at the leave location in survival with his own stone.
    has(out, "Bob: at world 100.0 64.0 100.0, SURVIVAL", "Bob slot 0: STONE x5");
    hasNot(out, "DIAMOND_SWORD", "sidebar");
  }
}
