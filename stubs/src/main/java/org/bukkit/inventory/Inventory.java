// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit.inventory;

import java.util.HashMap;

/** A titled row of slots; items are copied in and out, as a server does. */
public class Inventory {
  private final String name;
  private final ItemStack[] items;

  public Inventory(int size, String name) {
    this.name = name;
    items = new ItemStack[size];
  }

  public String getName() {
    return name;
  }

  public int getSize() {
    return items.length;
  }

  public ItemStack getItem(int slot) {
    return items[slot];
  }

  public void setItem(int slot, ItemStack item) {
    items[slot] = item == null ? null : item.clone();
  }

  public ItemStack[] getContents() {
    ItemStack[] copy = new ItemStack[items.length];
    for (int i = 0; i < items.length; i++)
      copy[i] = items[i] == null ? null : items[i].clone();
    return copy;
  }

  public void setContents(ItemStack[] contents) {
    for (int i = 0; i < items.length; i++)
      setItem(i, i < contents.length ? contents[i] : null);
  }

  public void clear() {
    setContents(new ItemStack[0]);
  }

  /** Each item goes into the first empty slot; what finds none is handed back. */
  public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
    HashMap<Integer, ItemStack> left = new HashMap<>();
    for (int i = 0; i < add.length; i++) {
      int slot = 0;
      // Never tops up a similar stack; Bukkit fills matching stacks first.
      while (slot < items.length && items[slot] != null)
        slot++;
      if (slot < items.length)
        setItem(slot, add[i]);
      else
        left.put(i, add[i]);
    }
    return left;
  }
}
