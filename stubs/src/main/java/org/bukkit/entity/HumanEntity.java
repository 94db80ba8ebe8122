// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit.entity;

import org.bukkit.Location;

public class HumanEntity extends Entity {
  protected HumanEntity(Location location) {
    super(EntityType.PLAYER, location);
  }
}
