// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit.block;

/** Block types are set at once here, so there is no pending state to apply. */
public class BlockState {
  public boolean update() {
    return true;
  }

  /**
   * Force is ignored and this always returns true, unlike Bukkit.
   */
  public boolean update(boolean force) {
    return true;
  }
}
