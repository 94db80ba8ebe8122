// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit.entity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

/** An online player: what it receives is printed as [Name] text. */
public class Player extends HumanEntity implements CommandSender {
  private final CraftServer server;
  private final String name;
  private final boolean op;
  private final Set<String> permissions = new HashSet<>();
  private GameMode gameMode = GameMode.SURVIVAL;
  private double health = 20;
  private int food = 20, level;
  private boolean allowFlight, online = true, dead;
  private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
  private final PlayerInventory inventory = new PlayerInventory();
  private Inventory openInventory;
  private Scoreboard scoreboard;
  private Player killer;

  protected Player(CraftServer server, String name, boolean op) {
    super(server.getWorld("world").getSpawnLocation());
    this.server = server;
    this.name = name;
    this.op = op;
    scoreboard = server.getScoreboardManager().getMainScoreboard();
  }

  @Override
  public String getName() {
    return name;
  }

  /**
   * Always the offline-mode id built from the name, while a real server in online mode gives the
   * account's id instead.
   */
  public UUID getUniqueId() {
    return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
  }

  @Override
  public void sendMessage(String message) {
    server.print("[" + name + "] " + message);
  }

  @Override
  public boolean hasPermission(String permission) {
    // An op has every permission here, even one set false by addAttachment, while in Bukkit an
    // attachment setting false wins over op.
    return op || permissions.contains(permission.toLowerCase());
  }

  public void addAttachment(JavaPlugin plugin, String permission, boolean value) {
    if (value)
      permissions.add(permission.toLowerCase());
    else
      permissions.remove(permission.toLowerCase());
  }

  public boolean isOnline() {
    return online;
  }

  public void setOnline(boolean online) {
    this.online = online;
  }

  /**
   * Fires no teleport event and never fails, unlike Bukkit, where a cancelled PlayerTeleportEvent
   * makes this return false.
   */
  public boolean teleport(Location location) {
    this.location = location.clone();
    return true;
  }

  public GameMode getGameMode() {
    return gameMode;
  }

  public void setGameMode(GameMode gameMode) {
    this.gameMode = gameMode;
  }

  public double getHealth() {
    return health;
  }

  public void setHealth(double health) {
    // Setting 0 here only stores the number and leaves isDead false, while Bukkit kills the player
    // at 0.
    if (health < 0 || health > getMaxHealth())
      throw new IllegalArgumentException("Health must be between 0 and " + getMaxHealth());
    this.health = health;
  }

  /**
   * Fixed at 20 here, while in Bukkit it can be changed with setMaxHealth.
   */
  public double getMaxHealth() {
    return 20;
  }

  public int getFoodLevel() {
    return food;
  }

  public void setFoodLevel(int food) {
    this.food = food;
  }

  public int getLevel() {
    return level;
  }

  public void setLevel(int level) {
    this.level = level;
  }

  public boolean getAllowFlight() {
    return allowFlight;
  }

  public void setAllowFlight(boolean allowFlight) {
    this.allowFlight = allowFlight;
  }

  public Collection<PotionEffect> getActivePotionEffects() {
    return new ArrayList<>(effects.values());
  }

  public boolean addPotionEffect(PotionEffect effect) {
    effects.put(effect.getType(), effect);
    return true;
  }

  public void removePotionEffect(PotionEffectType type) {
    effects.remove(type);
  }

  public PlayerInventory getInventory() {
    return inventory;
  }

  /**
   * Does nothing here, while in Bukkit it resends the inventory to the client.
   */
  public void updateInventory() {
  }

  /**
   * Null when nothing is open, while Bukkit returns an InventoryView, which is never null.
   */
  public Inventory getOpenInventory() {
    return openInventory;
  }

  public void openInventory(Inventory inventory) {
    openInventory = inventory;
  }

  public void closeInventory() {
    openInventory = null;
  }

  public Scoreboard getScoreboard() {
    return scoreboard;
  }

  public void setScoreboard(Scoreboard scoreboard) {
    this.scoreboard = scoreboard;
  }

  public Player getKiller() {
    return killer;
  }

  public boolean isDead() {
    return dead;
  }

  /** Dies, by the killer's hand where one is given; the server fires the death event. */
  public void setDead(Player killer) {
    this.killer = killer;
    health = 0;
    dead = true;
  }

  public void kickPlayer(String reason) {
    server.print("* " + name + " is kicked: " + reason);
    server.quit(this);
  }

  public void sendPluginMessage(JavaPlugin source, String channel, byte[] message) {
    if (!server.getMessenger().isOutgoingChannelRegistered(source, channel))
      throw new IllegalArgumentException("Plugin " + source.getName() + " has not registered the outgoing channel " + channel);
    try {
      DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
      if (channel.equals("BungeeCord") && in.readUTF().equals("Connect"))
        server.print("* " + name + " is sent to server " + in.readUTF());
    } catch (IOException ex) {
      server.print("* " + name + " gets a plugin message on " + channel);
    }
  }

  public <T> void playEffect(Location location, Effect effect, T data) {
    server.print("* " + name + " sees effect " + effect + " at " + World.at(location));
  }

  public void playSound(Location location, Sound sound, float volume, float pitch) {
    server.print("* " + name + " hears " + sound);
  }

  /** A line starting with / is a command, anything else chat. */
  public void chat(String message) {
    if (message.startsWith("/")) {
      PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, message);
      Bukkit.getPluginManager().callEvent(event);
      if (!event.isCancelled())
        server.dispatchCommand(this, event.getMessage().substring(1));
      return;
    }
    AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(this, message, new HashSet<>(server.getOnlinePlayers()));
    Bukkit.getPluginManager().callEvent(event);
    if (!event.isCancelled())
      for (Player recipient : event.getRecipients())
        recipient.sendMessage("<" + name + "> " + event.getMessage());
  }

  public Spigot spigot() {
    return new Spigot();
  }

  public class Spigot {
    /** Brings a dead player back at the world's spawn with full health and food. */
    public void respawn() {
      if (!dead)
        return;
      dead = false;
      killer = null;
      health = getMaxHealth();
      food = 20;
      PlayerRespawnEvent event = new PlayerRespawnEvent(Player.this, getWorld().getSpawnLocation());
      Bukkit.getPluginManager().callEvent(event);
      teleport(event.getRespawnLocation());
      server.print("* " + name + " respawns at " + World.at(location));
    }
  }
}
