// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.meta.FireworkMeta;

public class Firework extends Entity {
  private FireworkMeta meta = new FireworkMeta();

  public Firework(Location location) {
    super(EntityType.FIREWORK, location);
  }

  public FireworkMeta getFireworkMeta() {
    return meta.clone();
  }

  public void setFireworkMeta(FireworkMeta meta) {
    this.meta = meta.clone();
    Bukkit.getServer().print("* firework at " + World.at(location) + ": " + meta);
  }
}
