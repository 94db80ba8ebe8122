/*
 * Builds and handles the leave-confirmation menu. OpenInv fills an inventory from the Menus.Leave
 * config section. OnClick finds that menu by its title, closes it on Confirm or Cancel, and
 * removes the player from the game on Confirm. Config slots are 1-based and both methods subtract
 * one, so a slot value means the same position in each.
 */
package Dev.LanleVex.CosmicFFA.Menus;

import Dev.LanleVex.CosmicFFA.Main;
import Dev.LanleVex.CosmicFFA.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Leave implements Listener {

	public void OpenInv(Player p) {
		// Any config error, such as an unknown material name or a slot outside the inventory, is
		// caught and shown to the player instead of opening the menu.
		try {

			// Each row is 9 slots, so Rows 3 gives a 27-slot inventory.
			Inventory Inv = Bukkit.createInventory(null, 9 * Main.GetConfig().getInt("Menus.Leave.Rows"),
					Utils.Color(Main.GetConfig().getString("Menus.Leave.Name")));

			if (Main.GetConfig().getBoolean("Menus.Leave.Background.Enabled")) {
				// The background fills every slot first; Confirm and Cancel then overwrite their
				// own two slots.
				ItemStack Background = Utils.BuildItem(" ",
						Material.valueOf(Main.GetConfig().getString("Menus.Leave.Background.Item")), 1,
						Main.GetConfig().getInt("Menus.Leave.Background.Data"));
				for (int x = 0; x < Inv.getSize(); x++) {
					Inv.setItem(x, Background);
				}
			}
			ItemStack Confirm = Utils.BuildItem(Main.GetConfig().getString("Menus.Leave.Confirm.Name"),
					Material.matchMaterial(Main.GetConfig().getString("Menus.Leave.Confirm.Item")), 1,
					Main.GetConfig().getInt("Menus.Leave.Confirm.Data"),
					Main.GetConfig().getStringList("Menus.Leave.Confirm.Lore"));
			ItemStack Cancel = Utils.BuildItem(Main.GetConfig().getString("Menus.Leave.Cancel.Name"),
					Material.matchMaterial(Main.GetConfig().getString("Menus.Leave.Cancel.Item")), 1,
					Main.GetConfig().getInt("Menus.Leave.Cancel.Data"),
					Main.GetConfig().getStringList("Menus.Leave.Cancel.Lore"));

			Inv.setItem((Main.GetConfig().getInt("Menus.Leave.Confirm.Slot") - 1), Confirm);
			Inv.setItem((Main.GetConfig().getInt("Menus.Leave.Cancel.Slot") - 1), Cancel);

			p.openInventory(Inv);
		} catch (Exception ex) {
			p.sendMessage(Main.GetPrefix() + Utils
					.Color("&cHas Been Ocurred A Error. Please Contact A Admin The Config Is Invalid >> &f" + ex));
		}
	}

	@EventHandler
	public void OnClick(InventoryClickEvent e) {
		// The menu is recognized only by its colored title, compared ignoring case, so any
		// inventory with that title is handled here.
		if (!e.getInventory().getName()
				.equalsIgnoreCase(Utils.Color(Main.GetConfig().getString("Menus.Leave.Name")))) {
			return;
		}

		// Every click in this menu is cancelled, so no item can be taken out.
		e.setCancelled(true);

		Player p = (Player) e.getWhoClicked();

		// Clicks on empty slots, on items without meta or in the own inventory are cancelled but do
		// nothing more.
		if ((e.getCurrentItem() == null) || (e.getCurrentItem().getType() == Material.AIR)
				|| (!e.getCurrentItem().hasItemMeta()) || (e.getRawSlot() >= e.getInventory().getSize())) {
			return;
		}

		int Confirm = Main.GetConfig().getInt("Menus.Leave.Confirm.Slot") - 1;
		int Cancel = Main.GetConfig().getInt("Menus.Leave.Cancel.Slot") - 1;

		// For example, Confirm.Slot 5 becomes index 4; clicks on background slots leave the menu
		// open.
		if (e.getSlot() == Confirm || e.getSlot() == Cancel) {
			p.closeInventory();
		}

		if (e.getSlot() == Confirm) {
			Main.GetGame().LeaveGame(p);
			return;
		}
	}

}
