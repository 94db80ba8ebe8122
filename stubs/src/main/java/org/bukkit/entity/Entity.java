// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

/**
 * A class here, while Bukkit's Entity is an interface.
 */
public class Entity {
  protected Location location;
  private final EntityType type;
  private boolean dead;

  protected Entity(EntityType type, Location location) {
    this.type = type;
    this.location = location.clone();
  }

  public EntityType getType() {
    return type;
  }

  public Location getLocation() {
    return location.clone();
  }

  public World getWorld() {
    return location.getWorld();
  }

  public boolean isDead() {
    return dead;
  }

  public void remove() {
    dead = true;
    Bukkit.getServer().print("* " + type + " removed at " + World.at(location));
  }
}
