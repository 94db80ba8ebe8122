// Stand-in for PlaceholderAPI and PermissionsEx (see README.md): not the real class.
package ru.tehkode.permissions;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;

/** Stand-in for PermissionsEx (see README.md): a user's prefix from plugins/PermissionsEx/permissions.yml. */
public class PermissionUser {
  private final String name;

  public PermissionUser(String name) {
    this.name = name;
  }

  public String getPrefix() {
    File file = new File(Bukkit.getPluginManager().getPlugin("PermissionsEx").getDataFolder(), "permissions.yml");
    String prefix = YamlConfiguration.loadConfiguration(file).getString("users." + name + ".prefix");
    return prefix == null ? "" : prefix;
  }
}
