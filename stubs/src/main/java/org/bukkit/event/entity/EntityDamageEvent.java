// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
  public enum DamageCause {
    ENTITY_ATTACK, PROJECTILE, FALL, FIRE, LAVA, DROWNING, VOID
  }

  private final Entity entity;
  private final DamageCause cause;
  private final double damage;

  public EntityDamageEvent(Entity entity, DamageCause cause, double damage) {
    this.entity = entity;
    this.cause = cause;
    this.damage = damage;
  }

  public Entity getEntity() {
    return entity;
  }

  public DamageCause getCause() {
    return cause;
  }

  public double getDamage() {
    return damage;
  }
}
