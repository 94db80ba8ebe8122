// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {
  private String displayName;
  DisplaySlot slot;
  final Map<String, Integer> scores = new LinkedHashMap<>();

  Objective(String name) {
    displayName = name;
  }

  public String getDisplayName() {
    return displayName;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  /**
   * Unlike Bukkit, any other objective keeps this slot.
   */
  public void setDisplaySlot(DisplaySlot slot) {
    this.slot = slot;
  }

  public Score getScore(String entry) {
    return new Score(this, entry);
  }
}
