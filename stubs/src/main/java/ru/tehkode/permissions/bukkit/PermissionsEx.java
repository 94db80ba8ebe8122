// Stand-in for PlaceholderAPI and PermissionsEx (see README.md): not the real class.
package ru.tehkode.permissions.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionUser;

/** Stand-in for PermissionsEx (see README.md): the plug-in object and its user look-up. */
public class PermissionsEx extends JavaPlugin {
  public static PermissionUser getUser(Player player) {
    return new PermissionUser(player.getName());
  }
}
