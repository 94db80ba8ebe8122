// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
  private Material type;
  private int amount;
  private short durability;
  private ItemMeta meta;

  public ItemStack(Material type) {
    this(type, 1, (short) 0);
  }

  public ItemStack(Material type, int amount, short durability) {
    this.type = type;
    this.amount = amount;
    this.durability = durability;
  }

  public Material getType() {
    return type;
  }

  public int getAmount() {
    return amount;
  }

  public void setAmount(int amount) {
    this.amount = amount;
  }

  public short getDurability() {
    return durability;
  }

  public ItemMeta getItemMeta() {
    // Never null here, even for AIR, for which Bukkit gives null.
    return meta == null ? new ItemMeta() : meta.clone();
  }

  public boolean setItemMeta(ItemMeta meta) {
    this.meta = meta == null ? null : meta.clone();
    return true;
  }

  public boolean hasItemMeta() {
    return meta != null && !meta.equals(new ItemMeta());
  }

  /** Equal but for the amount. */
  public boolean isSimilar(ItemStack other) {
    return other != null && type == other.type && durability == other.durability
        && getItemMeta().equals(other.getItemMeta());
  }

  @Override
  public ItemStack clone() {
    ItemStack copy = new ItemStack(type, amount, durability);
    copy.setItemMeta(meta);
    return copy;
  }

  public Map<String, Object> serialize() {
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("type", type.name());
    // Damage and amount are always written and deserialize needs both, while Bukkit leaves out
    // damage 0 and amount 1 and fills them in when missing.
    map.put("damage", (int) durability);
    map.put("amount", amount);
    if (hasItemMeta()) {
      Map<String, Object> metaMap = new LinkedHashMap<>();
      if (meta.getDisplayName() != null)
        metaMap.put("display-name", meta.getDisplayName());
      if (meta.getLore() != null)
        metaMap.put("lore", meta.getLore());
      map.put("meta", metaMap);
    }
    return map;
  }

  @SuppressWarnings("unchecked")
  public static ItemStack deserialize(Map<String, Object> map) {
    ItemStack item = new ItemStack(Material.valueOf((String) map.get("type")), (Integer) map.get("amount"),
        ((Integer) map.get("damage")).shortValue());
    Map<String, Object> metaMap = (Map<String, Object>) map.get("meta");
    if (metaMap != null) {
      ItemMeta meta = new ItemMeta();
      meta.setDisplayName((String) metaMap.get("display-name"));
      meta.setLore((List<String>) metaMap.get("lore"));
      item.setItemMeta(meta);
    }
    return item;
  }

  /** TYPE[:data] xAMOUNT 'name' [lore], as the console shows an item. */
  @Override
  public String toString() {
    String text = type + (durability != 0 ? ":" + durability : "") + " x" + amount;
    if (meta != null && meta.getDisplayName() != null)
      text += " '" + ChatColor.stripColor(meta.getDisplayName()) + "'";
    if (meta != null && meta.getLore() != null)
      text += " " + ChatColor.stripColor(meta.getLore().toString());
    return text;
  }
}
