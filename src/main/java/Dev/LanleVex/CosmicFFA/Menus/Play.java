/*
 * Builds and handles the mode-selection menu for five modes: Normal, Build, SG, Potion and Combo.
 * OpenInv creates one item per mode from Menus.Play, filling {Players} in its lore with the size
 * of that mode's player list. OnClick matches the clicked slot to a mode, gives that mode's items
 * and teleports the player to its location. Config slots are 1-based in both methods.
 */
package Dev.LanleVex.CosmicFFA.Menus;

import Dev.LanleVex.CosmicFFA.Game.Game;
import Dev.LanleVex.CosmicFFA.Main;
import Dev.LanleVex.CosmicFFA.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Play implements Listener {

	public void OpenInv(Player p) {
		// A bad material name or an out-of-range slot throws and ends in the catch, which messages
		// the player instead of opening the menu.
		try {

			Inventory Inv = Bukkit.createInventory(null, 9 * Main.GetConfig().getInt("Menus.Play.Rows"),
					Utils.Color(Main.GetConfig().getString("Menus.Play.Name")));

			if (Main.GetConfig().getBoolean("Menus.Play.Background.Enabled")) {
				ItemStack Background = Utils.BuildItem(" ",
						Material.valueOf(Main.GetConfig().getString("Menus.Play.Background.Item")), 1,
						Main.GetConfig().getInt("Menus.Play.Background.Data"));
				for (int x = 0; x < Inv.getSize(); x++) {
					Inv.setItem(x, Background);
				}
			}
			// One lore list is reused for all five items and cleared after each item is placed, so
			// each item is built only from its own mode's lines.
			List<String> Lores = new ArrayList<>();
			for (String Key : Arrays.asList("Normal", "Build", "SG", "Potion", "Combo")) {
				for (String Lore : Main.GetConfig().getStringList("Menus.Play." + Key + ".Lore")) {
					if (Key.equalsIgnoreCase("Normal")) {
						// For example, the lore line "Players: {Players}" with 3 players in the
						// Normal list becomes "Players: 3".
						Lores.add(Lore.replace("{Players}", "" + Main.GetGame().GetInNormal().size()));
					} else if (Key.equalsIgnoreCase("Build")) {
						Lores.add(Lore.replace("{Players}", "" + Main.GetGame().GetInBuild().size()));
					} else if (Key.equalsIgnoreCase("SG")) {
						Lores.add(Lore.replace("{Players}", "" + Main.GetGame().GetInSG().size()));
					} else if (Key.equalsIgnoreCase("Potion")) {
						Lores.add(Lore.replace("{Players}", "" + Main.GetGame().GetInPotion().size()));
					} else if (Key.equalsIgnoreCase("Combo")) {
						Lores.add(Lore.replace("{Players}", "" + Main.GetGame().GetInCombo().size()));
					}
				}
				ItemStack Item = Utils.BuildItem(Main.GetConfig().getString("Menus.Play." + Key + ".Name"),
						Material.matchMaterial(Main.GetConfig().getString("Menus.Play." + Key + ".Item")), 1,
						Main.GetConfig().getInt("Menus.Play." + Key + ".Data"), Lores);

				// Slot 1 in the config is index 0, so item placement is shifted down by one here
				// and in OnClick.
				Inv.setItem((Main.GetConfig().getInt("Menus.Play." + Key + ".Slot") - 1), Item);
				Lores.clear();
			}

			p.openInventory(Inv);
		} catch (Exception ex) {
			p.sendMessage(Main.GetPrefix() + Utils
					.Color("&cHas Been Ocurred A Error. Please Contact A Admin The Config Is Invalid >> &f" + ex));
		}
	}

	@EventHandler
	public void OnClick(InventoryClickEvent e) {
		if (!e.getInventory().getName()
				.equalsIgnoreCase(Utils.Color(Main.GetConfig().getString("Menus.Play.Name")))) {
			return;
		}

		e.setCancelled(true);

		Player p = (Player) e.getWhoClicked();

		// Raw slots count the menu first, so a raw slot at or past the menu size lies in the
		// player's own inventory; such clicks, empty slots and items without meta are only
		// cancelled.
		if ((e.getCurrentItem() == null) || (e.getCurrentItem().getType() == Material.AIR)
				|| (!e.getCurrentItem().hasItemMeta()) || (e.getRawSlot() >= e.getInventory().getSize())) {
			return;
		}

		int Normal = Main.GetConfig().getInt("Menus.Play.Normal.Slot") - 1;
		int Build = Main.GetConfig().getInt("Menus.Play.Build.Slot") - 1;
		int Potion = Main.GetConfig().getInt("Menus.Play.Potion.Slot") - 1;
		int SG = Main.GetConfig().getInt("Menus.Play.SG.Slot") - 1;
		int Combo = Main.GetConfig().getInt("Menus.Play.Combo.Slot") - 1;

		// Any of the five mode slots closes the menu before the mode is applied; other slots keep
		// it open.
		if (e.getSlot() == Normal || e.getSlot() == Build || e.getSlot() == Potion || e.getSlot() == SG
				|| e.getSlot() == Combo) {
			p.closeInventory();
		}

		// Each branch gives the mode's items and then teleports. If two modes share a slot, only
		// the first match in this order runs, because each branch returns.
		if (e.getSlot() == Normal) {
			Main.GetGame().GameItems(p, Game.Mode.Normal);
			Main.GetGame().GetPlayer(p).Teleport(Main.GetGame().GetNormalLoc());
			return;
		}
		if (e.getSlot() == Build) {
			Main.GetGame().GameItems(p, Game.Mode.Build);
			Main.GetGame().GetPlayer(p).Teleport(Main.GetGame().GetBuildLoc());
			return;
		}
		if (e.getSlot() == Potion) {
			Main.GetGame().GameItems(p, Game.Mode.Potion);
			Main.GetGame().GetPlayer(p).Teleport(Main.GetGame().GetPotionLoc());
			return;
		}
		if (e.getSlot() == SG) {
			Main.GetGame().GameItems(p, Game.Mode.SG);
			Main.GetGame().GetPlayer(p).Teleport(Main.GetGame().GetSGLoc());
			return;
		}
		if (e.getSlot() == Combo) {
			Main.GetGame().GameItems(p, Game.Mode.Combo);
			Main.GetGame().GetPlayer(p).Teleport(Main.GetGame().GetComboLoc());
			return;
		}
	}

}
