// Stand-in for a Spigot 1.8.8 server (see README.md): not the real server, only enough of one for
// CosmicFFA to load and run, driven by console lines.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class CraftServer {
  private final File folder;
  private final PrintStream out;
  private final PluginManager pluginManager = new PluginManager();
  private final Messenger messenger = new Messenger();
  private final ScoreboardManager scoreboardManager = new ScoreboardManager();
  private final Map<String, World> worlds = new HashMap<>();
  private final Map<String, Player> players = new LinkedHashMap<>();
  private final Map<String, PluginCommand> commands = new HashMap<>();
  private final List<BukkitRunnable> tasks = new ArrayList<>();
  private long tick;
  private final CommandSender console = new CommandSender() {
    public void sendMessage(String message) {
      print("[console] " + message);
    }

    public boolean hasPermission(String name) {
      return true;
    }

    public String getName() {
      return "CONSOLE";
    }
  };

  /** A server in the folder that holds plugins/, with the named stand-in plug-ins installed. */
  public CraftServer(File folder, PrintStream out, String... with) {
    this.folder = folder;
    this.out = out;
    Bukkit.setServer(this);
    // This one world exists until a move line names another; a real server loads its worlds from
    // its settings.
    worlds.put("world", new World("world"));
    for (String name : with) {
      JavaPlugin plugin = name.equals("PermissionsEx") ? new PermissionsEx() : new JavaPlugin();
      Map<String, Object> yml = new HashMap<>();
      yml.put("name", name);
      yml.put("version", "stand-in");
      plugin.init(new PluginDescriptionFile(yml), new File(folder, "plugins/" + name), null);
      pluginManager.addPlugin(plugin);
      pluginManager.enablePlugin(plugin);
    }
  }

  public static void main(String[] args) throws Exception {
    String[] with = args.length == 2 && args[0].equals("--with") ? args[1].split(",") : new String[0];
    CraftServer server = new CraftServer(new File("."), System.out, with);
    server.loadPlugins();
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
    String line;
    while ((line = in.readLine()) != null && !line.trim().equals("stop"))
      server.console(line);
    server.stop();
  }

  public PluginManager getPluginManager() {
    return pluginManager;
  }

  public Messenger getMessenger() {
    return messenger;
  }

  public ScoreboardManager getScoreboardManager() {
    return scoreboardManager;
  }

  public CommandSender getConsoleSender() {
    return console;
  }

  public World getWorld(String name) {
    return worlds.get(name);
  }

  public Collection<Player> getOnlinePlayers() {
    return new ArrayList<>(players.values());
  }

  public Player getPlayer(String name) {
    return players.get(name);
  }

  public PluginCommand getCommand(String name) {
    return commands.get(name.toLowerCase());
  }

  /** Prints a line, colour codes removed. */
  public void print(String line) {
    out.println(ChatColor.stripColor(line));
  }

  public void error(String message, Throwable cause) {
    print("[console] " + message);
    cause.printStackTrace(out);
  }

  public long getCurrentTick() {
    return tick;
  }

  public void schedule(BukkitRunnable task) {
    tasks.add(task);
  }

  public void cancel(BukkitRunnable task) {
    tasks.remove(task);
  }

  public void cancelTasks(JavaPlugin plugin) {
    tasks.removeIf(task -> task.getPlugin() == plugin);
  }

  /** Loads and enables each plug-in jar in plugins/. */
  public void loadPlugins() throws Exception {
    // Jars load in the order listFiles returns, with none of the sorting by depend and softdepend
    // entries that Bukkit does.
    File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
    if (jars != null)
      for (File jar : jars)
        loadPlugin(jar);
  }

  /** Reads the plugin.yml of a jar (or a folder of classes), loads its main class and enables it. */
  public JavaPlugin loadPlugin(File file) throws Exception {
    PluginClassLoader loader = new PluginClassLoader(file.toURI().toURL(), getClass().getClassLoader());
    Map<String, Object> yml;
    try (InputStream in = loader.findResource("plugin.yml").openStream()) {
      yml = new Yaml().load(in);
    }
    PluginDescriptionFile description = new PluginDescriptionFile(yml);
    JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
    plugin.init(description, new File(folder, "plugins/" + description.getName()), loader);
    // No executor is set here, unlike Bukkit, where a plug-in's command runs the plug-in itself
    // until another executor is set; an unset one ends in the internal-error reply of
    // dispatchCommand.
    for (String name : description.getCommands().keySet())
      commands.put(name.toLowerCase(), new PluginCommand(name, plugin));
    pluginManager.addPlugin(plugin);
    pluginManager.enablePlugin(plugin);
    return plugin;
  }

  /** Runs a command line (without its /) for the sender; false where no plug-in has it. */
  public boolean dispatchCommand(CommandSender sender, String line) {
    String[] words = line.split(" ");
    PluginCommand command = getCommand(words[0]);
    if (command == null) {
      sender.sendMessage("Unknown command. Type \"/help\" for help.");
      return false;
    }
    if (!command.getPlugin().isEnabled()) {
      sender.sendMessage("Cannot execute command '" + words[0] + "' in plugin " + command.getPlugin().getName()
          + " - plugin is disabled.");
      return true;
    }
    try {
      // A false result from the executor is ignored, so no usage text is sent, and the command's
      // declared permission is never checked; Bukkit sends the usage text on false and tests the
      // permission first.
      command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    } catch (Throwable ex) {
      sender.sendMessage("An internal error occurred while attempting to perform this command");
      error("Unhandled exception executing command '" + line + "' in plugin " + command.getPlugin().getName(), ex);
    }
    return true;
  }

  /** Disconnects a player (PlayerQuitEvent). */
  public void quit(Player player) {
    PlayerQuitEvent event = new PlayerQuitEvent(player, ChatColor.YELLOW + player.getName() + " left the game.");
    call(event);
    players.remove(player.getName());
    player.setOnline(false);
    broadcast(event.getQuitMessage());
  }

  /** Disables every plug-in, the last loaded first. */
  public void stop() {
    List<JavaPlugin> plugins = pluginManager.getPlugins();
    for (int i = plugins.size() - 1; i >= 0; i--)
      pluginManager.disablePlugin(plugins.get(i));
  }

  private void call(Event event) {
    pluginManager.callEvent(event);
  }

  private void broadcast(String message) {
    if (message != null)
      for (Player player : getOnlinePlayers())
        player.sendMessage(message);
  }

  /** One console line: a server line, or "Name verb args" for a player. */
  public void console(String line) {
    String[] w = line.trim().split("\\s+");
    if (w[0].isEmpty())
      return;
    try {
      if (w[0].startsWith("/")) {
        dispatchCommand(console, line.trim().substring(1));
      } else if (w[0].equals("wait")) {
        // Time stands still between console lines: ticks pass only on a wait line, whereas a real
        // server ticks on its own about twenty times a second.
        long until = tick + Long.parseLong(w[1]);
        while (tick < until) {
          tick++;
          for (BukkitRunnable task : new ArrayList<>(tasks)) {
            if (task.getNextTick() > tick || !tasks.contains(task))
              continue;
            if (!task.repeat())
              tasks.remove(task);
            try {
              task.run();
            } catch (Throwable ex) {
              error("A task of " + task.getPlugin().getName() + " failed", ex);
            }
          }
        }
      } else if (w[0].equals("rain")) {
        WeatherChangeEvent event = new WeatherChangeEvent(worlds.get("world"), true);
        call(event);
        print(event.isCancelled() ? "* the rain is cancelled" : "* it rains");
      } else if (w[0].equals("block")) {
        print("* " + worlds.get("world").getBlockAt(i(w[1]), i(w[2]), i(w[3])).getType());
      } else if (w[1].equals("join")) {
        Player player = new CraftPlayer(this, w[0], w.length > 2 && w[2].equals("op"));
        players.put(w[0], player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, ChatColor.YELLOW + w[0] + " joined the game.");
        call(event);
        broadcast(event.getJoinMessage());
      } else if (players.get(w[0]) == null) {
        print("* " + w[0] + " is not online");
      } else {
        player(players.get(w[0]), w, line.trim());
      }
    } catch (RuntimeException ex) {
      print("* cannot run '" + line + "': " + ex);
    }
  }

  private void player(Player p, String[] w, String line) {
    World world = p.getWorld();
    Inventory inv = p.getInventory();
    switch (w[1]) {
      case "quit":
        quit(p);
        break;
      case "say":
        p.chat(line.substring(line.indexOf("say") + 4));
        break;
      case "move":
        if (w.length > 5)
          worlds.putIfAbsent(w[5], new World(w[5]));
        p.teleport(new Location(w.length > 5 ? worlds.get(w[5]) : world, d(w[2]), d(w[3]), d(w[4])));
        break;
      case "give":
        inv.addItem(new ItemStack(Material.valueOf(w[2]), w.length > 3 ? i(w[3]) : 1, (short) (w.length > 4 ? i(w[4]) : 0)));
        break;
      case "wear": {
        ItemStack[] armor = p.getInventory().getArmorContents();
        String[] parts = { "_BOOTS", "_LEGGINGS", "_CHESTPLATE", "_HELMET" };
        for (int slot = 0; slot < 4; slot++)
          if (w[2].endsWith(parts[slot]))
            armor[slot] = new ItemStack(Material.valueOf(w[2]));
        p.getInventory().setArmorContents(armor);
        break;
      }
      case "use":
        p.getInventory().setHeldItemSlot(i(w[2]));
        call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, p.getInventory().getItemInHand()));
        break;
      case "click": {
        Inventory top = p.getOpenInventory() != null ? p.getOpenInventory() : inv;
        Inventory clicked = w.length > 3 ? inv : top;
        // Raw slots count the open menu's first, then the own storage rows, then the hotbar.
        int raw = clicked == top ? i(w[2]) : top.getSize() + (i(w[2]) < 9 ? i(w[2]) + 27 : i(w[2]) - 9);
        InventoryClickEvent event = new InventoryClickEvent(p, top, clicked, i(w[2]), raw);
        call(event);
        if (!event.isCancelled() && clicked.getItem(i(w[2])) != null) {
          print("* " + p.getName() + " takes " + clicked.getItem(i(w[2])));
          clicked.setItem(i(w[2]), null);
        }
        break;
      }
      case "eat": {
        ItemStack item = inv.getItem(i(w[2]));
        PlayerItemConsumeEvent event = new PlayerItemConsumeEvent(p, item.clone());
        call(event);
        if (!event.isCancelled()) {
          print("* " + p.getName() + " eats " + item);
          item.setAmount(item.getAmount() - 1);
          inv.setItem(i(w[2]), item.getAmount() > 0 ? item : null);
        }
        break;
      }
      case "drop": {
        ItemStack item = inv.getItem(i(w[2]));
        PlayerDropItemEvent event = new PlayerDropItemEvent(p, new Item(p.getLocation(), item.clone()));
        call(event);
        if (!event.isCancelled()) {
          inv.setItem(i(w[2]), null);
          world.dropItem(p.getLocation(), item);
        }
        break;
      }
      case "pickup": {
        // Picks up the oldest item lying in the player's world however far away, whereas a real
        // server picks up only items near the player; with none lying there, get throws and the
        // line is reported as not runnable.
        Item item = world.getItems().get(0);
        PlayerPickupItemEvent event = new PlayerPickupItemEvent(p, item);
        call(event);
        if (!event.isCancelled()) {
          item.remove();
          inv.addItem(item.getItemStack());
          print("* " + p.getName() + " picks up " + item.getItemStack());
        }
        break;
      }
      case "hunger": {
        FoodLevelChangeEvent event = new FoodLevelChangeEvent(p, i(w[2]));
        call(event);
        if (!event.isCancelled())
          p.setFoodLevel(event.getFoodLevel());
        break;
      }
      case "place": {
        Block block = world.getBlockAt(i(w[3]), i(w[4]), i(w[5]));
        BlockPlaceEvent event = new BlockPlaceEvent(block, p);
        call(event);
        if (!event.isCancelled())
          block.setType(Material.valueOf(w[2]));
        break;
      }
      case "break": {
        Block block = world.getBlockAt(i(w[2]), i(w[3]), i(w[4]));
        BlockBreakEvent event = new BlockBreakEvent(block, p);
        call(event);
        if (!event.isCancelled())
          block.setType(Material.AIR);
        break;
      }
      case "damage": {
        EntityDamageEvent event = new EntityDamageEvent(p, EntityDamageEvent.DamageCause.valueOf(w[2]), d(w[3]));
        call(event);
        if (!event.isCancelled()) {
          print("* " + p.getName() + " takes " + event.getDamage() + " damage (" + w[2] + ")");
          // The damage is subtracted in full, without the lowering for armour and effects that a
          // real server applies.
          p.setHealth(Math.max(0, p.getHealth() - event.getDamage()));
          if (p.getHealth() == 0)
            die(p, null);
        }
        break;
      }
      case "kill":
        die(p, w.length > 2 ? players.get(w[2]) : null);
        break;
      case "shoot": {
        // The arrow hits at once at the shooter's own position; a real server launches it and
        // fires ProjectileHitEvent only when it strikes something.
        Projectile arrow = new Projectile(EntityType.ARROW, p.getLocation(), p);
        call(new ProjectileHitEvent(arrow));
        if (!arrow.isDead())
          print("* ARROW lands at " + World.at(arrow.getLocation()));
        break;
      }
      case "craft": {
        CraftItemEvent event = new CraftItemEvent(p);
        call(event);
        if (!event.isCancelled())
          print("* " + p.getName() + " crafts an item");
        break;
      }
      case "show":
        show(p);
        break;
      default:
        print("* unknown line: " + line);
    }
  }

  /** The death: PlayerDeathEvent with the inventory as drops, then the drops left lie in the world. */
  private void die(Player p, Player killer) {
    p.setDead(killer);
    List<ItemStack> drops = new ArrayList<>();
    for (ItemStack item : p.getInventory().getContents())
      if (item != null)
        drops.add(item);
    for (ItemStack item : p.getInventory().getArmorContents())
      if (item != null)
        drops.add(item);
    PlayerDeathEvent event = new PlayerDeathEvent(p, drops, p.getName()
        + (killer != null ? " was slain by " + killer.getName() : " died"));
    call(event);
    p.getInventory().clear();
    p.getInventory().setArmorContents(null);
    for (ItemStack item : event.getDrops())
      p.getWorld().dropItem(p.getLocation(), item);
    broadcast(event.getDeathMessage());
  }

  private void show(Player p) {
    String n = p.getName();
    print(n + ": at " + p.getLocation() + ", " + p.getGameMode() + ", health " + p.getHealth() + ", food "
        + p.getFoodLevel() + ", level " + p.getLevel() + ", flight " + p.getAllowFlight());
    print(n + " effects: " + p.getActivePotionEffects());
    ItemStack[] items = p.getInventory().getContents();
    for (int slot = 0; slot < items.length; slot++)
      if (items[slot] != null)
        print(n + " slot " + slot + ": " + items[slot]);
    print(n + " armour: " + Arrays.toString(p.getInventory().getArmorContents()));
    if (p.getOpenInventory() != null) {
      print(n + " open: " + p.getOpenInventory().getName());
      items = p.getOpenInventory().getContents();
      for (int slot = 0; slot < items.length; slot++)
        if (items[slot] != null)
          print(n + " open slot " + slot + ": " + items[slot]);
    }
    for (String line : p.getScoreboard().getSidebar())
      print(n + " sidebar: " + line);
  }

  private static int i(String text) {
    return Integer.parseInt(text);
  }

  private static double d(String text) {
    return Double.parseDouble(text);
  }

  /** Loads a plug-in's own classes before its server's, as each plug-in jar has its own loader. */
  static class PluginClassLoader extends URLClassLoader {
    PluginClassLoader(URL url, ClassLoader parent) {
      super(new URL[] { url }, parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
      synchronized (getClassLoadingLock(name)) {
        Class<?> loaded = findLoadedClass(name);
        if (loaded != null)
          return loaded;
        try {
          // Classes of other plug-ins are never looked up, unlike Bukkit, whose plug-in loaders
          // share loaded classes across plug-ins.
          return findClass(name);
        } catch (ClassNotFoundException ex) {
          return super.loadClass(name, resolve);
        }
      }
    }
  }
}
