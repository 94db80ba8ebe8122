// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
  private PluginDescriptionFile description;
  private File dataFolder;
  private URLClassLoader loader;
  private boolean enabled;

  /** Called by the server once, before the plug-in is enabled. */
  public final void init(PluginDescriptionFile description, File dataFolder, URLClassLoader loader) {
    this.description = description;
    this.dataFolder = dataFolder;
    this.loader = loader;
  }

  public void onEnable() {
  }

  public void onDisable() {
  }

  public final String getName() {
    return description.getName();
  }

  public final PluginDescriptionFile getDescription() {
    return description;
  }

  public final File getDataFolder() {
    return dataFolder;
  }

  public final CraftServer getServer() {
    return Bukkit.getServer();
  }

  public final boolean isEnabled() {
    return enabled;
  }

  public final void setEnabled(boolean enabled) {
    // Only stores the flag, while Bukkit's setEnabled also calls onEnable or onDisable when the
    // state changes.
    this.enabled = enabled;
  }

  public PluginCommand getCommand(String name) {
    PluginCommand command = getServer().getCommand(name);
    return command != null && command.getPlugin() == this ? command : null;
  }

  /** Copies a file out of the plug-in's jar into its data folder. */
  public void saveResource(String path, boolean replace) {
    URL resource = loader.findResource(path);
    if (resource == null)
      throw new IllegalArgumentException("The embedded resource '" + path + "' cannot be found");
    File out = new File(dataFolder, path);
    // An existing file with replace false is skipped silently here, while Bukkit logs a warning
    // that it already exists.
    if (out.exists() && !replace)
      return;
    try (InputStream in = resource.openStream()) {
      out.getParentFile().mkdirs();
      Files.copy(in, out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    } catch (IOException ex) {
      getServer().print("Could not save " + out + ": " + ex);
    }
  }
}
