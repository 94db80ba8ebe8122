// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit.scoreboard;

public enum DisplaySlot {
  BELOW_NAME, PLAYER_LIST, SIDEBAR
}
