/*
 * Turns right-clicks with the configured Play and Leave items into menu actions for players in a
 * set-up game. Play opens the mode menu. Leave either opens the confirmation menu or removes the
 * player at once, depending on ConfirmLeave.
 */
package Dev.LanleVex.CosmicFFA.Listeners;

import Dev.LanleVex.CosmicFFA.Main;
import Dev.LanleVex.CosmicFFA.Menus.Leave;
import Dev.LanleVex.CosmicFFA.Menus.Play;
import Dev.LanleVex.CosmicFFA.Utils;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class InteractListener implements Listener {

	@EventHandler
	public void OnInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();

		// Clicks with an empty hand carry no item and are dropped before anything is compared.
		if (e.getItem() == null) {
			return;
		}

		if (e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.RIGHT_CLICK_AIR) {
			ItemStack Item = e.getItem();

			if (Main.GetGame().IsSetup()) {
				if (Main.GetGame().Contains(p)) {
					// Both reference items are rebuilt from the config on every click, and
					// matching uses isSimilar, so the held item's name, material and data must
					// equal the current config values.
					ItemStack Play = Utils.BuildItem(Main.GetConfig().getString("Items.Play.Name"),
							Material.matchMaterial(Main.GetConfig().getString("Items.Play.Item")), 1,
							Main.GetConfig().getInt("Items.Play.Data"));
					ItemStack Leave = Utils.BuildItem(Main.GetConfig().getString("Items.Leave.Name"),
							Material.matchMaterial(Main.GetConfig().getString("Items.Leave.Item")), 1,
							Main.GetConfig().getInt("Items.Leave.Data"));

					if (Item.isSimilar(Play)) {
						new Play().OpenInv(p);
						return;
					}

					if (Item.isSimilar(Leave)) {
						if (Main.GetConfig().getBoolean("Settings.ConfirmLeave")) {
							new Leave().OpenInv(p);
						} else {
							Main.GetGame().LeaveGame(p);
							return;
						}
						return;
					}
				}
			}
		}

	}

}
