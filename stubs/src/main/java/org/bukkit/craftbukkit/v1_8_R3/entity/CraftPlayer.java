// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;

/** The server's player class, whose handle carries the ping (0: the stand-in has no network). */
public class CraftPlayer extends Player {
  private final Handle handle = new Handle();

  public CraftPlayer(CraftServer server, String name, boolean op) {
    super(server, name, op);
  }

  public Handle getHandle() {
    return handle;
  }

  public static class Handle {
    public int ping;
  }
}
