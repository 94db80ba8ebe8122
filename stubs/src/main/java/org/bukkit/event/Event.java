// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit.event;

/** Every event here carries the cancelled flag; the server reads it on the events it acts on. */
public abstract class Event {
  /**
   * In Bukkit only Cancellable events carry this flag.
   */
  private boolean cancelled;

  public boolean isCancelled() {
    return cancelled;
  }

  public void setCancelled(boolean cancelled) {
    this.cancelled = cancelled;
  }
}
