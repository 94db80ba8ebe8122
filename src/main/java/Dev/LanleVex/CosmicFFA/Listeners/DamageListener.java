/*
 * Controls damage taken by players in the set-up game. A player in the game but in none of the
 * five mode lists takes no damage at all. Inside a mode, Settings.NoFall can switch off fall
 * damage and Settings.Blood shows a redstone-block effect.
 */
package Dev.LanleVex.CosmicFFA.Listeners;

import Dev.LanleVex.CosmicFFA.Game.GamePlayer;
import Dev.LanleVex.CosmicFFA.Main;

import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class DamageListener implements Listener
{
    @EventHandler
    public void OnDamage(EntityDamageEvent e)
    {
        if(!(e.getEntity() instanceof Player)) { return; }
        Player p = (Player) e.getEntity();
        if(Main.GetGame().IsSetup() == false || Main.GetGame().Contains(p) == false) { return; }
        GamePlayer Gp = Main.GetGame().GetPlayer(p);
        if(Main.GetGame().GetInNormal().contains(Gp) == false && Main.GetGame().GetInBuild().contains(Gp) == false && Main.GetGame().GetInPotion().contains(Gp) == false && Main.GetGame().GetInSG().contains(Gp) == false && Main.GetGame().GetInCombo().contains(Gp) == false)
        {
            e.setCancelled(true);
            return;
        }
        if(Main.GetConfig().getBoolean("Settings.NoFall") && e.getCause() == EntityDamageEvent.DamageCause.FALL)
            e.setCancelled(true);
        // Runs even when the fall check above has cancelled the event, and Player.playEffect shows
        // it to the damaged player only.
        if(Main.GetConfig().getBoolean("Settings.Blood"))
            p.playEffect(p.getLocation(), Effect.STEP_SOUND, Material.REDSTONE_BLOCK);
    }
}
