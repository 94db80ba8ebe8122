/*
 * Static helpers shared across the plugin: color-code and symbol translation for chat text,
 * version-dependent sounds, item building, BungeeCord server transfers, ping lookup by reflection,
 * cuboid block edits, and conversion between locations and world:x:y:z strings. All three
 * cuboid-editing methods build on GetBlocks. Debug and Connect rely on Main having set its prefix,
 * its instance and the outgoing BungeeCord channel in onEnable. LocToString produces the strings
 * Commands writes to the config, and LocFromString parses that format back.
 */
package Dev.LanleVex.CosmicFFA;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class Utils {
  // Replaces <n> placeholders with symbols, then translates & color codes.
  public static String Color(String text) {
    // replaceAll takes a regex, but these patterns hold no special characters. The closing > keeps
    // <1> from matching inside <10> to <14>, so the order of these lines does not matter.
    text = text.replaceAll("<1>", "\u2716");
    text = text.replaceAll("<2>", "\u2714");
    text = text.replaceAll("<3>", "\u25cf");
    text = text.replaceAll("<4>", "\u2665");
    text = text.replaceAll("<5>", "\u2666");
    text = text.replaceAll("<6>", "\u2605");
    text = text.replaceAll("<7>", "\u25ba");
    text = text.replaceAll("<8>", "\u25c4");
    text = text.replaceAll("<9>", "\u272a");
    text = text.replaceAll("<10>", "\u2620");
    text = text.replaceAll("<11>", "\u2591");
    text = text.replaceAll("<12>", "\u25a0");
    text = text.replaceAll("<13>", "\u00bb");
    text = text.replaceAll("<14>", "\u00ab");
    text = text.replaceAll("<a>", "\u00e1");
    text = text.replaceAll("<e>", "\u00e9");
    text = text.replaceAll("<i>", "\u00ed");
    text = text.replaceAll("<o>", "\u00f3");
    text = text.replaceAll("<u>", "\u00fa");
    // An & followed by a color code becomes Bukkit's section-sign code, so "&cHi" renders red.
    return ChatColor.translateAlternateColorCodes('&', text);
  }
  
  public static String Version() {
    return Bukkit.getVersion();
  }
  
  public static void PlaySound(Player p, Sound oldSound, Sound newSound, float volume, float pitch) {
    // The sound is chosen by the server version string. Callers pass both constants and only one
    // is played: the first when the version contains 1.8.8, the second otherwise.
    if (Version().contains("1.8.8")) {
      p.playSound(p.getLocation(), oldSound, volume, pitch);
    } else {
      p.playSound(p.getLocation(), newSound, volume, pitch);
    }
  }
  
  /**
   * Same version check as the player overload, but the sound is played in the location's world
   * rather than to one player.
   */
  public static void PlaySound(Location location, Sound oldSound, Sound newSound, float volume, float pitch) {
    if (Version().contains("1.8.8")) {
      location.getWorld().playSound(location, oldSound, volume, pitch);
    } else {
      location.getWorld().playSound(location, newSound, volume, pitch);
    }
  }
  
  /**
   * Uses Main's current prefix, which changes from the built-in one to the configured one at the
   * end of onEnable.
   */
  public static void Debug(String text) {
    Bukkit.getConsoleSender().sendMessage(Main.GetPrefix() + Color(text));
  }
  
  /**
   * The data value is cast to short for the ItemStack constructor. Each lore line is colored
   * separately, and lore must not be null because it is iterated.
   */
  public static ItemStack BuildItem(String name, Material material, int amount, int data, List<String> lore) {
    ItemStack item = new ItemStack(material, amount, (short) data);
    ItemMeta itemMeta = item.getItemMeta();
    itemMeta.setDisplayName(Color(name));
    ArrayList<String> loreList = new ArrayList<String>();
    for (String line : lore)
      loreList.add(Color(line));
    itemMeta.setLore(loreList);
    item.setItemMeta(itemMeta);
    return item;
  }
  
  /**
   * Same as the lore overload, but leaves the lore unset.
   */
  public static ItemStack BuildItem(String name, Material material, int amount, int data) {
    ItemStack item = new ItemStack(material, amount, (short) data);
    ItemMeta itemMeta = item.getItemMeta();
    itemMeta.setDisplayName(Color(name));
    item.setItemMeta(itemMeta);
    return item;
  }

  /**
   * Builds the BungeeCord Connect message as two UTF strings, the subchannel name then the target
   * server, and sends it through the player on the channel registered in onEnable.
   */
  public static void Connect(Player p, String server) {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    try {
      out.writeUTF("Connect");
      out.writeUTF(server);
      p.sendPluginMessage(Main.GetMain(), "BungeeCord", bytes.toByteArray());
    } catch (IOException ex) {
      Debug("&cError To Connect &e" + p.getName() + "&c To Server &e" + server + "&c Error: &e" + ex);
    }
  }
  
  // Reads the server-side ping field of the player's handle via reflection.
  public static int GetPing(Player p) {
    try {
      // The server class sits in a package whose name starts with the 23-character
      // org.bukkit.craftbukkit., so substring(23) keeps only the version segment. That segment is
      // then used to load the CraftPlayer class of the same version.
      String version = Bukkit.getServer().getClass().getPackage().getName().substring(23);
      Class craftPlayerClass = Class.forName("org.bukkit.craftbukkit." + version + ".entity.CraftPlayer");
      Object handle = craftPlayerClass.getMethod("getHandle").invoke(p);
      // Reads the field named ping declared on the handle's own class. Any failure in this chain
      // is logged, and the method returns -1.
      return (Integer) handle.getClass().getDeclaredField("ping").get(handle);
    } catch (Exception ex) {
      Debug("&cGetPing &e" + p.getName() + "&c Error &e" + ex);
    }
    return -1;
  }
  
  public static void ReplaceBlocks(Location loc1, Location loc2, Material target, Material replacement) {
    for (Block block : GetBlocks(loc1, loc2)) {
      if (target == block.getType()) {
        block.setType(replacement);
        // update(true) forces the block state to be applied after the type change.
        block.getState().update(true);
      }
    }
  }
  
  /**
   * Schedules one task per block, all running after the same delay in ticks. Each task checks the
   * block type when it runs, not when it is scheduled, so a block changed in between is judged by
   * its new type.
   */
  public static void ReplaceBlocks(Location loc1, Location loc2, Material target, Material replacement, int delay) {
    for (Block block : GetBlocks(loc1, loc2)) {
      new BukkitRunnable() {
        public void run() {
          if (target == block.getType()) {
            block.setType(replacement);
            block.getState().update(true);
          }
        }
      }.runTaskLater(Main.GetMain(), delay);
    }
  }
  
  public static void SetBlocks(Location loc1, Location loc2, Material replacement) {
    for (Block block : GetBlocks(loc1, loc2)) {
      block.setType(replacement);
      block.getState().update(true);
    }
  }
  
  /**
   * Collects every block in the inclusive box between the two corners, in loc1's world, iterating
   * x, then z, then y. For example, corners (0,60,0) and (1,61,2) give 2 x 2 x 3 = 12 blocks.
   */
  public static List<Block> GetBlocks(Location loc1, Location loc2) {
    List<Block> blocks = new ArrayList<Block>();
    // Taking the min and max per axis makes the order of the two corners irrelevant.
    int maxX = (loc1.getBlockX() < loc2.getBlockX()) ? loc2.getBlockX() : loc1.getBlockX();
    int minX = (loc1.getBlockX() > loc2.getBlockX()) ? loc2.getBlockX() : loc1.getBlockX();
    int maxY = (loc1.getBlockY() < loc2.getBlockY()) ? loc2.getBlockY() : loc1.getBlockY();
    int minY = (loc1.getBlockY() > loc2.getBlockY()) ? loc2.getBlockY() : loc1.getBlockY();
    int maxZ = (loc1.getBlockZ() < loc2.getBlockZ()) ? loc2.getBlockZ() : loc1.getBlockZ();
    int minZ = (loc1.getBlockZ() > loc2.getBlockZ()) ? loc2.getBlockZ() : loc1.getBlockZ();
    for (int x = minX; x <= maxX; x++) {
      for (int z = minZ; z <= maxZ; z++) {
        for (int y = minY; y <= maxY; y++) {
          blocks.add(loc1.getWorld().getBlockAt(x, y, z));
        }
      }
    }
    return blocks;
  }
  
  public static Location LocFromString(String loc) {
    String[] locs = loc.split(":");
    // Expects at least four colon-separated parts: the world name, then x, y and z. Yaw and pitch
    // stay at zero.
    return new Location(Bukkit.getWorld(locs[0]), Double.parseDouble(locs[1]), Double.parseDouble(locs[2]), Double.parseDouble(locs[3]));
  }
  
  public static String LocToString(Location location) {
    // Math.round rounds half up, so x=10.6, y=64.2, z=-3.5 in world "world" gives world:11:64:-3.
    return location.getWorld().getName() + ":" + Math.round(location.getX()) + ":" + Math.round(location.getY()) + ":" + Math.round(location.getZ());
  }

  public static Color RandomColor() {
    // A new Random is created on every call, and its index maps to one of 17 fixed Bukkit colors.
    Random random = new Random();
    // nextInt(17) returns 0 to 16, one index for each colour below.
    int index = random.nextInt(17);
    if (index == 0) return Color.AQUA;
    if (index == 1) return Color.BLACK;
    if (index == 2) return Color.BLUE;
    if (index == 3) return Color.FUCHSIA;
    if (index == 4) return Color.GRAY;
    if (index == 5) return Color.GREEN;
    if (index == 6) return Color.LIME;
    if (index == 7) return Color.MAROON;
    if (index == 8) return Color.NAVY;
    if (index == 9) return Color.OLIVE;
    if (index == 10) return Color.ORANGE;
    if (index == 11) return Color.PURPLE;
    if (index == 12) return Color.RED;
    if (index == 13) return Color.SILVER;
    if (index == 14) return Color.TEAL;
    if (index == 15) return Color.WHITE;
    if (index == 16) return Color.YELLOW;
    return null;
  }
}
