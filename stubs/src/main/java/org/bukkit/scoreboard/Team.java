// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

public class Team {
  private String prefix = "", suffix = "";
  final Set<String> entries = new HashSet<>();

  /**
   * Does not leave its old team, unlike Bukkit.
   */
  public void addEntry(String entry) {
    entries.add(entry);
  }

  public String getPrefix() {
    return prefix;
  }

  public void setPrefix(String prefix) {
    if (prefix.length() > 16)
      throw new IllegalArgumentException("Prefixes are 16 characters at most");
    this.prefix = prefix;
  }

  public String getSuffix() {
    return suffix;
  }

  public void setSuffix(String suffix) {
    if (suffix.length() > 16)
      throw new IllegalArgumentException("Suffixes are 16 characters at most");
    this.suffix = suffix;
  }
}
