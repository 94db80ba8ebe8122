/*
 * Reports the update status to admins on join. In BungeeCord mode it also puts every joining
 * player straight into the set-up game and hides the join message. On quit, a set-up game removes
 * the player, and the quit message is hidden in BungeeCord mode.
 */
package Dev.LanleVex.CosmicFFA.Listeners;

import Dev.LanleVex.CosmicFFA.Main;
import Dev.LanleVex.CosmicFFA.Utils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class JoinListener implements Listener {

	@EventHandler
	public void OnJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();

		// The message block runs for the admin permission or one fixed name, whatever the game
		// state.
		if (p.hasPermission("CosmicFFA.Admin") || p.getName().equalsIgnoreCase("ExampleUser")) {
			if (Main.GetUpdater().IsUpdated()) {
				p.sendMessage(Main.GetPrefix() + Utils.Color(
						"&aThe server running the lastest version &d" + Main.GetUpdater().GetPluginVersion() + "&a!"));
			} else {
				p.sendMessage(Main.GetPrefix() + Utils.Color(
						"&cNew version available for download &d" + Main.GetUpdater().GetSpigotVersion() + "&a!"));
			}
			p.sendMessage(Main.GetPrefix() + Utils.Color("&dEste servidor utiliza tu plugin &bCosmicFFA&a!"));
		}

		if (Main.GetGame().IsSetup() && Main.GetGame().IsBungeeCord()) {
			Main.GetGame().JoinGame(p);
			e.setJoinMessage(null);
		}
	}

	@EventHandler
	public void OnQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		
		if(Main.GetGame().IsSetup()) {
			// Leaving runs for every quitting player while the game is set up, not only for those
			// in the game.
			Main.GetGame().LeaveGame(p);
			
			if(Main.GetGame().IsBungeeCord()) {
				e.setQuitMessage(null);
			}
		}
		
	}

}
