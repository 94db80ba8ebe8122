// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/** A flat world of air: blocks hold what was set, items what was dropped. */
public class World {
  private final String name;
  private final Map<String, Material> blocks = new HashMap<>();
  private final List<Item> items = new ArrayList<>();

  public World(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public Location getSpawnLocation() {
    // A fixed spawn point, unlike Bukkit, which returns the spawn location stored for the world.
    return new Location(this, 0, 64, 0);
  }

  public Block getBlockAt(int x, int y, int z) {
    return new Block(this, x, y, z);
  }

  public Map<String, Material> getBlockTypes() {
    return blocks;
  }

  public List<Item> getItems() {
    return items;
  }

  /**
   * Only fireworks can be spawned here; Bukkit's spawn also accepts other entity classes.
   */
  public <T extends Entity> T spawn(Location location, Class<T> type) {
    if (type != Firework.class)
      throw new IllegalArgumentException("The stand-in spawns fireworks only");
    return type.cast(new Firework(location));
  }

  public Item dropItem(Location location, ItemStack item) {
    Item drop = new Item(location, item.clone());
    items.add(drop);
    Bukkit.getServer().print("* " + drop.getItemStack() + " lies at " + at(location));
    return drop;
  }

  public void strikeLightningEffect(Location location) {
    Bukkit.getServer().print("* lightning strikes at " + at(location));
  }

  public void playEffect(Location location, Effect effect, int data) {
    Bukkit.getServer().print("* effect " + effect + " at " + at(location));
  }

  public void playSound(Location location, Sound sound, float volume, float pitch) {
    Bukkit.getServer().print("* sound " + sound + " at " + at(location));
  }

  public static String at(Location l) {
    return l.getWorld().getName() + " " + l.getBlockX() + " " + l.getBlockY() + " " + l.getBlockZ();
  }
}
