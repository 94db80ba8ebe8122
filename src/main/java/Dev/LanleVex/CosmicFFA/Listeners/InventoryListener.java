/*
 * Locks inventory clicks for players who are in the set-up game but in none of the five mode
 * lists, so their items cannot be moved. Players inside a mode click freely.
 */
package Dev.LanleVex.CosmicFFA.Listeners;

import Dev.LanleVex.CosmicFFA.Game.GamePlayer;
import Dev.LanleVex.CosmicFFA.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class InventoryListener implements Listener {

	@EventHandler
	public void OnClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();

		if (Main.GetGame().IsSetup()) {
			if (Main.GetGame().Contains(p)) {
				GamePlayer Gp = Main.GetGame().GetPlayer(p);
				if(!Main.GetGame().GetInNormal().contains(Gp) && !Main.GetGame().GetInBuild().contains(Gp) && !Main.GetGame().GetInPotion().contains(Gp)
						&& !Main.GetGame().GetInSG().contains(Gp) && !Main.GetGame().GetInCombo().contains(Gp)) {
					e.setCancelled(true);
				}
			}
		}
	}

}
