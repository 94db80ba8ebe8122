// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

/** A command that a plug-in declares in its plugin.yml. */
public class PluginCommand extends Command {
  private final JavaPlugin plugin;
  /**
   * Null until set, unlike Bukkit's plugin default.
   */
  private CommandExecutor executor;

  public PluginCommand(String name, JavaPlugin plugin) {
    super(name);
    this.plugin = plugin;
  }

  public JavaPlugin getPlugin() {
    return plugin;
  }

  public CommandExecutor getExecutor() {
    return executor;
  }

  public void setExecutor(CommandExecutor executor) {
    this.executor = executor;
  }
}
