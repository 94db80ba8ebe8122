// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;

public class PlayerPickupItemEvent extends PlayerEvent {
  private final Item item;

  public PlayerPickupItemEvent(Player player, Item item) {
    super(player);
    this.item = item;
  }

  public Item getItem() {
    return item;
  }
}
