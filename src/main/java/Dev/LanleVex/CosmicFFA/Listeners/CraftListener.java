/*
 * Cancels crafting for any player who is in the set-up game; everyone else crafts as usual.
 */
package Dev.LanleVex.CosmicFFA.Listeners;

import Dev.LanleVex.CosmicFFA.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;

public class CraftListener implements Listener
{
    @EventHandler
    public void OnCraft(CraftItemEvent e)
    {
        // getWhoClicked is cast straight to Player for the membership check.
        if(Main.GetGame().IsSetup() == false || Main.GetGame().Contains((Player) e.getWhoClicked()) == false) { return; }
        e.setCancelled(true);
    }
}
