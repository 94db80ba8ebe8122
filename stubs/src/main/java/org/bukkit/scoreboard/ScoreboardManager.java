// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit.scoreboard;

public class ScoreboardManager {
  private final Scoreboard main = new Scoreboard();

  public Scoreboard getMainScoreboard() {
    return main;
  }

  public Scoreboard getNewScoreboard() {
    return new Scoreboard();
  }
}
