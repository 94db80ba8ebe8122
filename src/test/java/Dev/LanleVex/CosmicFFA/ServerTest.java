package Dev.LanleVex.CosmicFFA;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

/**
 * The plug-in in the stand-in server, loaded from target/classes with its own class loader as a
 * server loads its jar, with plugins/CosmicFFA in a new folder for each test.
 */
public abstract class ServerTest {
  protected static final String[] MODES = { "Normal", "Build", "Potion", "SG", "Combo" };
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();
  private final ByteArrayOutputStream out = new ByteArrayOutputStream();
  protected CraftServer server;

  /** Stand-in plug-ins ("PlaceholderAPI,PermissionsEx" or ""), then Config.yml settings "Path: value". */
  protected String start(String with, String... settings) throws Exception {
    create(with, settings);
    return load();
  }

  protected void create(String with, String... settings) throws Exception {
    // A test may start several servers. The previous one is stopped first.
    if (server != null)
      server.stop();
    // Without settings no Config.yml is written, so the plug-in copies its own default on enable.
    if (settings.length > 0) {
      YamlConfiguration config = YamlConfiguration.loadConfiguration(new File("target/classes/Config.yml"));
      for (String setting : settings)
        config.set(setting.split(": ")[0], new Yaml().load(setting.split(": ", 2)[1]));
      config.save(file("Config.yml"));
    }
    out.reset();
    // The server prints into the buffer, so each call returns only the text printed since the
    // reset.
    server = new CraftServer(folder.getRoot(), new PrintStream(out, true, "UTF-8"),
        with.isEmpty() ? new String[0] : with.split(","));
  }

  protected String load() throws Exception {
    server.loadPlugin(new File("target/classes"));
    return output();
  }

  /** Runs console lines and gives what they printed. */
  protected String run(String... lines) {
    // Clearing first makes the result hold only what these lines printed.
    out.reset();
    for (String line : lines)
      server.console(line);
    return output();
  }

  private String output() {
    return new String(out.toByteArray(), StandardCharsets.UTF_8);
  }

  protected File file(String name) {
    return new File(folder.getRoot(), "plugins/CosmicFFA/" + name);
  }

  /**
   * An op, Admin, sets the lobby at 10 64 11, the leave at 100 64 100, the spawns at 200 to 600 64 0
   * in mode order and one kit, a sword, two golden apples and a helmet, then loads the game.
   */
  protected String arena() {
    run("Admin join op", "Admin move 10.4 64 10.6", "Admin say /cosmicffa setlobby", "Admin move 100 64 100",
        "Admin say /cosmicffa setleave", "Admin give DIAMOND_SWORD", "Admin give GOLDEN_APPLE 2", "Admin wear IRON_HELMET");
    for (int i = 0; i < 5; i++)
      run("Admin move " + (i + 2) + "00 64 0", "Admin say /cosmicffa setspawn " + MODES[i],
          "Admin say /cosmicffa setkit " + MODES[i]);
    return run("Admin say /cosmicffa reloadgame");
  }

  /** Connects the player, joins the game and picks a mode: slot 10 Normal, 11 Build, 12 Potion, 13 SG, 14 Combo. */
  protected String play(String name, int slot) {
    return run(name + " join", name + " say /cosmicffa join", name + " use 0", name + " click " + slot);
  }

  /** "Kills Deaths Elo Rank" of the player's row in the SQLite file, or null. */
  protected String stats(String name) throws SQLException {
    return stats("jdbc:sqlite:" + file("Data.db"), name);
  }

  protected static String stats(String url, String name) throws SQLException {
    try (Connection con = DriverManager.getConnection(url, "cosmicffa", "cosmicffa")) {
      PreparedStatement ps = con.prepareStatement("SELECT Kills, Deaths, Elo, Rank FROM Data WHERE Name = ?");
      ps.setString(1, name);
      ResultSet rs = ps.executeQuery();
      // Null when the player has no row, for example before his first join.
      return rs.next() ? rs.getInt(1) + " " + rs.getInt(2) + " " + rs.getInt(3) + " " + rs.getString(4) : null;
    }
  }

  @After
  public void stop() {
    if (server != null)
      server.stop();
  }

  protected static void has(String text, String... parts) {
    for (String part : parts)
      assertTrue("'" + part + "' missing from:\n" + text, text.contains(part));
  }

  protected static void hasNot(String text, String... parts) {
    for (String part : parts)
      assertFalse("'" + part + "' found in:\n" + text, text.contains(part));
  }
}
