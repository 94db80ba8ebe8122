/*
 * When ClearProjectiles is on, removes arrows shot by players in the set-up game as soon as they
 * hit something, so they do not stay in the map. Other projectile types are left alone.
 */
package Dev.LanleVex.CosmicFFA.Listeners;

import Dev.LanleVex.CosmicFFA.Main;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;

public class ProjectileListener implements Listener {

	@EventHandler
	public void OnShoot(ProjectileHitEvent e) {
		if (!(e.getEntity().getShooter() instanceof Player)) {
			return;
		}
		Player p = (Player) e.getEntity().getShooter();

		if (Main.GetGame().IsSetup()) {
			if (Main.GetGame().Contains(p)) {
				if (Main.GetConfig().getBoolean("Settings.ClearProjectiles")) {
					if (!e.getEntity().isDead()) {
						if (e.getEntityType().equals(EntityType.ARROW)) {
							e.getEntity().remove();
						}
					}
				}
			}
		}
	}

}
