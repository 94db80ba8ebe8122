// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit.plugin;

import java.util.Collections;
import java.util.Map;

/** What a plug-in's plugin.yml says of it. */
public class PluginDescriptionFile {
  private final Map<String, Object> yml;

  public PluginDescriptionFile(Map<String, Object> yml) {
    this.yml = yml;
  }

  public String getName() {
    return (String) yml.get("name");
  }

  public String getMain() {
    return (String) yml.get("main");
  }

  public String getVersion() {
    // A missing version gives the text null here; Bukkit refuses such a plugin.yml.
    return String.valueOf(yml.get("version"));
  }

  @SuppressWarnings("unchecked")
  public Map<String, Object> getCommands() {
    Object commands = yml.get("commands");
    return commands == null ? Collections.<String, Object>emptyMap() : (Map<String, Object>) commands;
  }
}
