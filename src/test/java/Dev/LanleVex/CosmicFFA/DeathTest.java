/*
 * Checks what a death of a game player does: the message and who hears it, the drops and effects
 * at the spot, the Kills, Deaths, Elo and Rank row, the respawn, and the same row written to
 * MySQL. Players enter through arena and play, and rows are read back through ServerTest.stats.
 */
package Dev.LanleVex.CosmicFFA;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class DeathTest extends ServerTest {
  /**
   * URL that mysql connects to and that stats reads rows from.
   */
  private static final String MYSQL = "jdbc:mysql://localhost:3306/cosmicffa";

  @Test
  public void aKillMovesStatsAndEloAndTheVictimRespawnsInItsMode() throws Exception {
    start("");
    arena();
    play("Bob", 10);
    play("Carl", 10);
    // Dan picks slot 11, Build, so he is in another mode from the kill in Normal and must not hear
    // of it.
    play("Dan", 11);
    // The victim comes first: this line makes Bob die at Carl's hand, as the messages below show.
    String out = run("Bob kill Carl");
    // The gain and loss are read from the chat, so the test holds whatever amount the Elo rule
    // gives.
    Matcher win = Pattern.compile("\\[Carl\\] CosmicFFA » \\+(\\d+) Elo").matcher(out);
    Matcher loss = Pattern.compile("\\[Bob\\] CosmicFFA » -(\\d+) Elo").matcher(out);
    has(out, "[Bob] CosmicFFA » Bob was killed by Carl.", "[Carl] CosmicFFA » Bob was killed by Carl.",
        "* firework at world 200 64 0", "* GOLDEN_APPLE x1 'GoldenHead' lies at world 200 64 0", "* lightning strikes");
    hasNot(out, "[Dan] CosmicFFA » Bob was", "DIAMOND_SWORD x1 lies", "was slain");
    win.find();
    loss.find();
    int gain = Integer.parseInt(win.group(1));
    // The loss must be half the gain, so the gain must be even: a gain of 20 would cost Bob 10.
    assertEquals(0, gain % 2);
    assertEquals(gain / 2, Integer.parseInt(loss.group(1)));
    // The victim's Elo is held at Elo.StartWith.
    assertEquals("0 1 1000 Novice", stats("Bob"));
    assertEquals("1 0 " + (1000 + gain) + " Novice", stats("Carl"));
    // Bob first respawns at world 0 64 0. After the later wait he stands at Normal's spawn, 200 64
    // 0, with full health and the kit.
    has(run("wait 3"), "* Bob respawns at world 0 64 0");
    has(run("wait 5", "Bob show"), "Bob: at world 200.0 64.0 0.0, SURVIVAL, health 20.0", "Bob slot 0: DIAMOND_SWORD x1");
    // A death with no killer costs 1 Elo, and its message follows the same setting.
    out = run("Carl damage VOID 30");
    // Bob shares Normal with Carl and hears of the death, while Dan in Build does not.
    has(out, "[Carl] CosmicFFA » -1 Elo", "[Bob] CosmicFFA » Carl died.");
    hasNot(out, "[Dan] CosmicFFA » Carl died.");
    assertEquals("1 1 " + (999 + gain) + " Novice", stats("Carl"));
  }

  @Test
  public void deathSettingsDecideDropsEffectsAndWhoHearsOfIt() throws Exception {
    // Each death setting is flipped from the defaults the first test uses, so the kit drops, the
    // three effects are gone, and Dan hears the kill from another mode.
    start("", "Settings.PlayerDrops: true", "Settings.FireworkOnDeath: false", "Settings.GoldenHeadOnDeath: false",
        "Settings.LightningStrikeOnDeath: false", "Settings.ChatForEveryMode: true");
    arena();
    play("Bob", 10);
    play("Carl", 10);
    play("Dan", 11);
    String out = run("Bob kill Carl");
    has(out, "* DIAMOND_SWORD x1 lies at", "* IRON_HELMET x1 lies at", "[Dan] CosmicFFA » Bob was killed by Carl.");
    hasNot(out, "firework", "GoldenHead", "lightning");
  }

  @Test
  public void aKillerWhoCrossesARankGetsItAtOnce() throws Exception {
    // Iron starts one point above Carl's 1000, so any gain puts him in Iron, while Bob, held at
    // 1000, stays Novice.
    start("", "Elo.Ranks.Iron.Elo: 1001");
    arena();
    play("Bob", 10);
    play("Carl", 10);
    run("Bob kill Carl");
    has(stats("Carl"), "Iron");
    has(stats("Bob"), "Novice");
  }

  @Test
  public void statsGoToMySQL() throws Exception {
    mysql("false");
  }

  @Test
  public void statsGoToMySQLThroughHikariCP() throws Exception {
    mysql("true");
  }

  /** Against the MariaDB that .ci/run starts: database, user and password cosmicffa. */
  private void mysql(String hikari) throws Exception {
    try (Connection con = DriverManager.getConnection(MYSQL, "cosmicffa", "cosmicffa")) {
      // The table is dropped so that each run starts with no rows.
      con.createStatement().executeUpdate("DROP TABLE IF EXISTS Data");
    }
    has(start("", "MySQL.Enabled: true", "MySQL.UseHikariCP: " + hikari, "MySQL.Username: cosmicffa",
        "MySQL.Password: cosmicffa"), "Connected Successfully!");
    arena();
    play("Bob", 10);
    // The row exists as soon as Bob enters the game, before any kill.
    assertEquals("0 0 1000 Novice", stats(MYSQL, "Bob"));
    play("Carl", 10);
    run("Bob kill Carl");
    has(stats(MYSQL, "Bob"), "0 1 1000");
    // Only the leading digits of Carl's Elo are checked, since the gain varies: 1000 plus any gain
    // below 100 begins with 10.
    has(stats(MYSQL, "Carl"), "1 0 10");
  }
}
