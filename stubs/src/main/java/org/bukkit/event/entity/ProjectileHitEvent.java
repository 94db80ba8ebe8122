// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Event;

public class ProjectileHitEvent extends Event {
  private final Projectile projectile;

  public ProjectileHitEvent(Projectile projectile) {
    this.projectile = projectile;
  }

  public Projectile getEntity() {
    return projectile;
  }

  public EntityType getEntityType() {
    return projectile.getType();
  }
}
