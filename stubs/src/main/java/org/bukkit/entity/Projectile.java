// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit.entity;

import org.bukkit.Location;

public class Projectile extends Entity {
  private final Object shooter;

  public Projectile(EntityType type, Location location, Object shooter) {
    super(type, location);
    this.shooter = shooter;
  }

  public Object getShooter() {
    return shooter;
  }
}
