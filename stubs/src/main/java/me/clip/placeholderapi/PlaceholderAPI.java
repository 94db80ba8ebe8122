// Stand-in for PlaceholderAPI and PermissionsEx (see README.md): not the real class.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

/** Stand-in for PlaceholderAPI (see README.md): fills %player_name% only. */
public class PlaceholderAPI {
  public static String setPlaceholders(Player player, String text) {
    // Only %player_name% is replaced here. PlaceholderAPI fills every registered placeholder.
    return text.replace("%player_name%", player.getName());
  }
}
