/*
 * Handles eating and hunger for players in a set-up game. Eating the GoldenHead item replaces any
 * Absorption and Regeneration with fixed short effects. Hunger loss is always blocked for players
 * who are in the game but in none of the five mode lists. Inside a mode, hunger loss is blocked
 * only when AntiHunger is on.
 */
package Dev.LanleVex.CosmicFFA.Listeners;

import Dev.LanleVex.CosmicFFA.Game.GamePlayer;
import Dev.LanleVex.CosmicFFA.Main;
import Dev.LanleVex.CosmicFFA.Utils;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class EatListener implements Listener {

	@EventHandler
	public void OnEat(PlayerItemConsumeEvent e) {
		Player p = e.getPlayer();
		ItemStack Item = e.getItem();

		if (Main.GetGame().IsSetup()) {
			if (Main.GetGame().Contains(p)) {
				// isSimilar compares material, data and meta but not stack size, so a golden apple
				// matches only if its colored name equals the built item's.
				if (Item.isSimilar(Utils.BuildItem("&6GoldenHead", Material.GOLDEN_APPLE, 1, 0))) {
					// Both effects are removed first so the fixed durations below replace any
					// effect already running.
					p.removePotionEffect(PotionEffectType.ABSORPTION);
					p.removePotionEffect(PotionEffectType.REGENERATION);
					// Durations are in ticks at 20 per second: 20 * 6 gives 120 ticks of
					// Absorption I, and 20 * 8 gives 160 ticks of Regeneration II.
					p.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 20 * 6, 0));
					p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 20 * 8, 1));
				}
			}
		}
	}

	@EventHandler
	public void OnHunger(FoodLevelChangeEvent e) {
		if (!(e.getEntity() instanceof Player)) {
			return;
		}

		Player p = (Player) e.getEntity();

		if (Main.GetGame().IsSetup()) {
			if (Main.GetGame().Contains(p)) {
				GamePlayer Gp = Main.GetGame().GetPlayer(p);
				// A player in none of the mode lists is not fighting, so food is held full
				// regardless of AntiHunger.
				if (!Main.GetGame().GetInNormal().contains(Gp) && !Main.GetGame().GetInBuild().contains(Gp)
						&& !Main.GetGame().GetInPotion().contains(Gp) && !Main.GetGame().GetInSG().contains(Gp)
						&& !Main.GetGame().GetInCombo().contains(Gp)) {
					e.setCancelled(true);
					// Setting 20, the full bar, also restores food that had already dropped.
					p.setFoodLevel(20);
				} else {
					if (Main.GetConfig().getBoolean("Settings.AntiHunger")) {
						e.setCancelled(true);
						p.setFoodLevel(20);
					}
				}
			}
		}
	}

}
