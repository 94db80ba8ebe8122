// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit.event.player;

import java.util.Set;

import org.bukkit.entity.Player;

/** Fired on the thread that chats: the stand-in has no network threads. */
public class AsyncPlayerChatEvent extends PlayerEvent {
  private final String message;
  private final Set<Player> recipients;

  public AsyncPlayerChatEvent(Player player, String message, Set<Player> recipients) {
    super(player);
    this.message = message;
    this.recipients = recipients;
  }

  public String getMessage() {
    return message;
  }

  public Set<Player> getRecipients() {
    return recipients;
  }
}
