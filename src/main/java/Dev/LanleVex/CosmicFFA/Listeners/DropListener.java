/*
 * Cancels item drops and pickups for players in the game whenever the config turns them off.
 * Picked-up items named GoldenHead are still allowed. Both handlers do nothing until the game is
 * set up and the player is in it.
 */
package Dev.LanleVex.CosmicFFA.Listeners;

import Dev.LanleVex.CosmicFFA.Main;
import Dev.LanleVex.CosmicFFA.Utils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class DropListener implements Listener {

	@EventHandler
	public void OnDrop(PlayerDropItemEvent e) {
		Player p = e.getPlayer();

		if (Main.GetGame().IsSetup()) {
			if (Main.GetGame().Contains(p)) {
				if (!Main.GetConfig().getBoolean("Settings.AllowDrop")) {
					e.setCancelled(true);
				}
			}
		}

	}

	@EventHandler
	public void OnPickup(PlayerPickupItemEvent e) {
		Player p = e.getPlayer();

		if (Main.GetGame().IsSetup()) {
			if (Main.GetGame().Contains(p)) {
				if (!Main.GetConfig().getBoolean("Settings.AllowPickup")) {
					// The display name is compared, ignoring case, with the color-translated name,
					// so turning off pickups still lets players collect GoldenHeads.
					if (!Utils.Color("&6GoldenHead")
							.equalsIgnoreCase(e.getItem().getItemStack().getItemMeta().getDisplayName())) {
						e.setCancelled(true);
					}
				}
			}
		}

	}

}
