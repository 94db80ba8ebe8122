/*
 * Stops players in a set-up game from breaking blocks. They may place blocks only while in the
 * build list, and each placed block is removed after a configured delay.
 */
package Dev.LanleVex.CosmicFFA.Listeners;

import Dev.LanleVex.CosmicFFA.Main;

import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class BuildListener implements Listener
{
    @EventHandler
    public void OnBreak(BlockBreakEvent e)
    {
        Player p = e.getPlayer();
        if(Main.GetGame().IsSetup() == false || Main.GetGame().Contains(p) == false) { return; }
        e.setCancelled(true);
    }

    @EventHandler
    public void OnPlace(BlockPlaceEvent e)
    {
        Player p = e.getPlayer();
        if(Main.GetGame().IsSetup() == false || Main.GetGame().Contains(p) == false) { return; }
        if(Main.GetGame().GetInBuild().contains(Main.GetGame().GetPlayer(p)) == false) { e.setCancelled(true); return; }
        // Settings.RemoveBlockAfter is in seconds and is multiplied by 20 ticks, so a value of 5
        // gives a delay of 100 ticks.
        new BukkitRunnable()
        {
            @Override
            public void run()
            {
                // The type id is read before the block is set to air, so the optional step-sound
                // effect shows the placed block and not air.
                int Id = e.getBlock().getTypeId();
                e.getBlock().setType(Material.AIR);
                e.getBlock().getState().update();
                if(Main.GetConfig().getBoolean("Settings.RemoveBlockEffect") == true)
                    e.getBlock().getWorld().playEffect(e.getBlock().getLocation(), Effect.STEP_SOUND, Id);
            }
        }.runTaskLater(Main.GetMain(), 20 * Main.GetConfig().getInt("Settings.RemoveBlockAfter"));
    }
}
