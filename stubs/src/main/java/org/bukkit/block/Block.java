// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit.block;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/** A position in a world; its type lives in the world. */
public class Block {
  private final World world;
  private final int x, y, z;

  public Block(World world, int x, int y, int z) {
    this.world = world;
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public World getWorld() {
    return world;
  }

  public Location getLocation() {
    return new Location(world, x, y, z);
  }

  public Material getType() {
    Material type = world.getBlockTypes().get(x + ":" + y + ":" + z);
    return type == null ? Material.AIR : type;
  }

  public int getTypeId() {
    return getType().getId();
  }

  public void setType(Material type) {
    world.getBlockTypes().put(x + ":" + y + ":" + z, type);
    Bukkit.getServer().print("* block at " + World.at(getLocation()) + " is now " + type);
  }

  public BlockState getState() {
    // Unlike Bukkit's, this state holds no type and updates nothing.
    return new BlockState();
  }
}
