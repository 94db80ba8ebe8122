// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit.scoreboard;

public class Score {
  private final Objective objective;
  private final String entry;

  Score(Objective objective, String entry) {
    this.objective = objective;
    this.entry = entry;
  }

  public void setScore(int score) {
    objective.scores.put(entry, score);
  }
}
