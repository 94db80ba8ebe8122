// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit.inventory;

/** 36 slots, the first 9 the hotbar, and four armour slots: boots, leggings, chestplate, helmet. */
public class PlayerInventory extends Inventory {
  private final Inventory armor = new Inventory(4, "armor");
  private int heldItemSlot;

  public PlayerInventory() {
    super(36, "container.inventory");
  }

  public ItemStack[] getArmorContents() {
    return armor.getContents();
  }

  public void setArmorContents(ItemStack[] items) {
    armor.setContents(items == null ? new ItemStack[0] : items);
  }

  public int getHeldItemSlot() {
    return heldItemSlot;
  }

  public void setHeldItemSlot(int slot) {
    // Takes any slot; Bukkit rejects one outside 0 to 8.
    heldItemSlot = slot;
  }

  public ItemStack getItemInHand() {
    return getItem(heldItemSlot);
  }
}
