// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
  private final HumanEntity who;
  private final Inventory inventory;
  private final Inventory clicked;
  private final int slot;
  private final int rawSlot;

  /** inventory: the open (top) one; clicked: the one whose slot was clicked; rawSlot counts the top's slots first. */
  public InventoryClickEvent(HumanEntity who, Inventory inventory, Inventory clicked, int slot, int rawSlot) {
    this.who = who;
    this.inventory = inventory;
    this.clicked = clicked;
    this.slot = slot;
    this.rawSlot = rawSlot;
  }

  public HumanEntity getWhoClicked() {
    return who;
  }

  public Inventory getInventory() {
    return inventory;
  }

  public int getSlot() {
    return slot;
  }

  public int getRawSlot() {
    return rawSlot;
  }

  public ItemStack getCurrentItem() {
    return clicked.getItem(slot);
  }
}
