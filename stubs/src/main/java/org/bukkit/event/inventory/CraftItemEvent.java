// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;

public class CraftItemEvent extends Event {
  private final HumanEntity who;

  public CraftItemEvent(HumanEntity who) {
    this.who = who;
  }

  public HumanEntity getWhoClicked() {
    return who;
  }
}
