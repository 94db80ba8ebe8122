/*
 * Plugin entry point that wires the plugin together and exposes shared state through static
 * getters: the plugin instance, the Game, the chat prefix, the Config and the Updater. It also
 * holds flags telling whether PlaceholderAPI and PermissionsEx were found enabled. onEnable fills
 * these fields in a fixed order, and callers such as Commands and Utils.Debug read them through
 * the getters, so each getter returns null or false until its field is set. onDisable tears the
 * game down step by step, with each step guarded so one failure does not stop the rest.
 */
package Dev.LanleVex.CosmicFFA;

import Dev.LanleVex.CosmicFFA.Game.Game;
import Dev.LanleVex.CosmicFFA.Listeners.BuildListener;
import Dev.LanleVex.CosmicFFA.Listeners.ChatListener;
import Dev.LanleVex.CosmicFFA.Listeners.CommandListener;
import Dev.LanleVex.CosmicFFA.Listeners.CraftListener;
import Dev.LanleVex.CosmicFFA.Listeners.DamageListener;
import Dev.LanleVex.CosmicFFA.Listeners.DeathListener;
import Dev.LanleVex.CosmicFFA.Listeners.DropListener;
import Dev.LanleVex.CosmicFFA.Listeners.EatListener;
import Dev.LanleVex.CosmicFFA.Listeners.InteractListener;
import Dev.LanleVex.CosmicFFA.Listeners.InventoryListener;
import Dev.LanleVex.CosmicFFA.Listeners.JoinListener;
import Dev.LanleVex.CosmicFFA.Listeners.ProjectileListener;
import Dev.LanleVex.CosmicFFA.Listeners.WeatherListener;
import Dev.LanleVex.CosmicFFA.Menus.Leave;
import Dev.LanleVex.CosmicFFA.Menus.Play;
import Dev.LanleVex.CosmicFFA.Util.Updater;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
  private static Main instance;
  private static Game game;
  private static String prefix;
  private static Config config;

  public static Main GetMain() {
    return instance;
  }

  public static Game GetGame() {
    return game;
  }

  public static String GetPrefix() {
    return prefix;
  }

  public static Config GetConfig() {
    return config;
  }

  /**
   * Set only in onEnable, and only when PermissionsEx is both installed and enabled at that
   * moment. papiHooked below follows the same rule for PlaceholderAPI.
   */
  private static boolean pexHooked = false;

  public static boolean IsPexHooked() {
    return pexHooked;
  }

  private static boolean papiHooked = false;

  public static boolean IsPapiHooked() {
    return papiHooked;
  }

  private static Updater updater;

  public static Updater GetUpdater() {
    return updater;
  }

  public void onEnable() {
    instance = this;
    // A built-in prefix is set first so the Debug messages from the hook checks already carry a
    // prefix. The configured prefix replaces it only on the last line of this method.
    prefix = Utils.Color("&bCosmicFFA&7\ufffd &r");
    // getPlugin only tells whether the plugin is installed. isPluginEnabled then separates
    // installed but disabled, which gives three distinct console messages.
    if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
      if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
        papiHooked = true;
        Utils.Debug("&aPlugin &dPlaceholderAPI &aHooked Successfully!");
      } else
        Utils.Debug("&6Plugin &dPlaceholderAPI &6Is Not Hooked Due To Is Disabled!");
    } else
      Utils.Debug("&cPlugin &dPlaceholderAPI &cIs Not Hooked Due To Not Found!");
    if (Bukkit.getPluginManager().getPlugin("PermissionsEx") != null) {
      if (Bukkit.getPluginManager().isPluginEnabled("PermissionsEx")) {
        pexHooked = true;
        Utils.Debug("&aPlugin &dPermissionsEx &aHooked Successfully!");
      } else
        Utils.Debug("&6Plugin &dPermissionsEx &6Is Not Hooked Due To Is Disabled!");
    } else
      Utils.Debug("&cPlugin &dPermissionsEx &cIs Not Hooked Due To Not Found!");
    // Config is created here, before the final prefix line reads Prefix from it.
    config = new Config("Config");
    // Utils.Connect sends BungeeCord plugin messages, which need this outgoing channel.
    Bukkit.getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
    getCommand("CosmicFFA").setExecutor(new Commands());
    PluginManager pluginManager = Bukkit.getPluginManager();
    pluginManager.registerEvents(new JoinListener(), GetMain());
    pluginManager.registerEvents(new InteractListener(), GetMain());
    pluginManager.registerEvents(new DeathListener(), GetMain());
    pluginManager.registerEvents(new DamageListener(), GetMain());
    pluginManager.registerEvents(new DropListener(), GetMain());
    pluginManager.registerEvents(new InventoryListener(), GetMain());
    pluginManager.registerEvents(new BuildListener(), GetMain());
    pluginManager.registerEvents(new EatListener(), GetMain());
    pluginManager.registerEvents(new ProjectileListener(), GetMain());
    pluginManager.registerEvents(new WeatherListener(), GetMain());
    pluginManager.registerEvents(new CraftListener(), GetMain());
    pluginManager.registerEvents(new ChatListener(), GetMain());
    pluginManager.registerEvents(new CommandListener(), GetMain());
    pluginManager.registerEvents(new Play(), GetMain());
    pluginManager.registerEvents(new Leave(), GetMain());
    // GetGame returns null until this assignment, which comes after the command executor and all
    // listeners are registered.
    game = new Game();
    Utils.Debug("&aPlugin Enabled!");
    updater = new Updater(30223);
    // The {>>} token in the configured prefix is swapped for the same character the built-in
    // prefix uses, then color codes are applied. Until this line, Debug output such as "Plugin
    // Enabled!" uses the built-in prefix.
    prefix = Utils.Color(config.getString("Prefix").replace("{>>}", "\ufffd"));
  }

  public void onDisable() {
    // Restores the built-in prefix so the shutdown messages below do not depend on the configured
    // one.
    prefix = Utils.Color("&bCosmicFFA&7\ufffd &r");
    // Each shutdown step has its own empty catch, so an exception in one still lets the later
    // steps run.
    try {
      game.Kickall();
    } catch (Exception e) {
    }
    try {
      // Blocks the server thread for 50 ms after kicking players and before the board is
      // cancelled.
      Thread.sleep(50L);
    } catch (InterruptedException e) {
    }
    try {
      GetGame().GetBoard().cancel();
    } catch (Exception e) {
    }
    try {
      GetGame().GetStats().Disconnect();
    } catch (Exception e) {
    }
    Utils.Debug("&cPlugin Disabled!");
  }
}
