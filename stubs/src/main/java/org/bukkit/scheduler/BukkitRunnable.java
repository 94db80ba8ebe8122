// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/** A task on the server's clock, which moves only by the console's wait. */
public abstract class BukkitRunnable implements Runnable {
  private JavaPlugin plugin;
  private long nextTick, period;

  public void runTaskLater(JavaPlugin plugin, long delay) {
    runTaskTimer(plugin, delay, 0);
  }

  /**
   * Unlike Bukkit, scheduling the same runnable twice does not throw here.
   */
  public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
    this.plugin = plugin;
    this.period = period;
    nextTick = Bukkit.getServer().getCurrentTick() + Math.max(1, delay);
    Bukkit.getServer().schedule(this);
  }

  public void cancel() {
    Bukkit.getServer().cancel(this);
  }

  public JavaPlugin getPlugin() {
    return plugin;
  }

  public long getNextTick() {
    return nextTick;
  }

  /** Moves a repeating task to its next run; false for a task that runs once. */
  public boolean repeat() {
    nextTick += period;
    return period > 0;
  }
}
