// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

/** An item stack lying in the world. */
public class Item extends Entity {
  private final ItemStack item;

  public Item(Location location, ItemStack item) {
    super(EntityType.DROPPED_ITEM, location);
    this.item = item;
  }

  public ItemStack getItemStack() {
    return item;
  }

  /**
   * Leaves isDead false, unlike Bukkit, where a removed entity reports dead.
   */
  @Override
  public void remove() {
    getWorld().getItems().remove(this);
  }
}
