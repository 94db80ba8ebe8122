// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
  private static CraftServer server;

  private Bukkit() {
  }

  public static void setServer(CraftServer server) {
    Bukkit.server = server;
  }

  public static CraftServer getServer() {
    return server;
  }

  public static String getVersion() {
    return "git-Spigot-stand-in (MC: 1.8.8)";
  }

  public static PluginManager getPluginManager() {
    return server.getPluginManager();
  }

  public static Messenger getMessenger() {
    return server.getMessenger();
  }

  public static ScoreboardManager getScoreboardManager() {
    return server.getScoreboardManager();
  }

  public static CommandSender getConsoleSender() {
    return server.getConsoleSender();
  }

  public static World getWorld(String name) {
    return server.getWorld(name);
  }

  public static Collection<Player> getOnlinePlayers() {
    return server.getOnlinePlayers();
  }

  /**
   * The owner is ignored and the size is not checked here, whereas the real server rejects a size
   * that is not a multiple of 9.
   */
  public static Inventory createInventory(Object owner, int size, String title) {
    return new Inventory(size, title);
  }
}
