// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit.plugin.messaging;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.plugin.java.JavaPlugin;

public class Messenger {
  private final Set<String> outgoing = new HashSet<>();

  public void registerOutgoingPluginChannel(JavaPlugin plugin, String channel) {
    outgoing.add(plugin.getName() + "/" + channel);
  }

  public boolean isOutgoingChannelRegistered(JavaPlugin plugin, String channel) {
    return outgoing.contains(plugin.getName() + "/" + channel);
  }
}
