// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Scoreboard {
  private final Map<String, Objective> objectives = new LinkedHashMap<>();
  private final Map<String, Team> teams = new LinkedHashMap<>();

  /**
   * The criteria argument is ignored and names over 16 characters are accepted, unlike
   * CraftBukkit, which rejects such names.
   */
  public Objective registerNewObjective(String name, String criteria) {
    if (objectives.containsKey(name))
      throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
    Objective objective = new Objective(name);
    objectives.put(name, objective);
    return objective;
  }

  public Team registerNewTeam(String name) {
    if (teams.containsKey(name))
      throw new IllegalArgumentException("Team name '" + name + "' is already in use");
    // Team names over 16 characters are accepted here, whereas CraftBukkit rejects them.
    Team team = new Team();
    teams.put(name, team);
    return team;
  }

  public Team getTeam(String name) {
    return teams.get(name);
  }

  public Set<String> getEntries() {
    Set<String> entries = new HashSet<>();
    for (Objective objective : objectives.values())
      entries.addAll(objective.scores.keySet());
    return entries;
  }

  public void resetScores(String entry) {
    for (Objective objective : objectives.values())
      objective.scores.remove(entry);
  }

  public void clearSlot(DisplaySlot slot) {
    for (Objective objective : objectives.values())
      if (objective.slot == slot)
        objective.slot = null;
  }

  /** The sidebar as a player sees it: the title, then prefix + entry + suffix, top score first. */
  public List<String> getSidebar() {
    List<String> lines = new ArrayList<>();
    for (Objective objective : objectives.values()) {
      if (objective.slot != DisplaySlot.SIDEBAR)
        continue;
      lines.add(objective.getDisplayName());
      List<Map.Entry<String, Integer>> scores = new ArrayList<>(objective.scores.entrySet());
      scores.sort((a, b) -> b.getValue() - a.getValue());
      for (Map.Entry<String, Integer> score : scores) {
        String line = score.getKey();
        for (Team team : teams.values())
          if (team.entries.contains(score.getKey()))
            line = team.getPrefix() + line + team.getSuffix();
        lines.add(line);
      }
    }
    return lines;
  }
}
