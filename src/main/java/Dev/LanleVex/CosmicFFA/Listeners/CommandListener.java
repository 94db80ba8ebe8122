/*
 * Limits commands for players in a set-up game. The exact messages /leave, /salir, /Leave and
 * /Salir are handled here. Any other command is cancelled with the Messages.Command text unless
 * the player has CosmicFFA.Admin or CosmicFFA.Bypass.
 */
package Dev.LanleVex.CosmicFFA.Listeners;

import Dev.LanleVex.CosmicFFA.Game.Game;
import Dev.LanleVex.CosmicFFA.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CommandListener implements Listener
{
    @EventHandler
    public void OnCommand(PlayerCommandPreprocessEvent e)
    {
        Player p = e.getPlayer();
        if(Main.GetGame().IsSetup() == false || Main.GetGame().Contains(p) == false) {return;}
        // matches needs the whole message to equal the pattern, so "/leave now" or "/LEAVE" falls
        // through to the permission check below.
        if(e.getMessage().matches("/leave") || e.getMessage().matches("/salir") || e.getMessage().matches("/Leave") || e.getMessage().matches("/Salir"))
        {
            e.setCancelled(true);
            // A player in any of the five modes gets the lobby items, while one in the game but in
            // no mode is sent Messages.LeaveMode.
            if(Main.GetGame().Contains(p, Game.Mode.Normal))
                Main.GetGame().LobbyItems(p);
            else if(Main.GetGame().Contains(p, Game.Mode.Build) == true)
                Main.GetGame().LobbyItems(p);
            else if(Main.GetGame().Contains(p, Game.Mode.Potion) == true)
                Main.GetGame().LobbyItems(p);
            else if(Main.GetGame().Contains(p, Game.Mode.SG))
                Main.GetGame().LobbyItems(p);
            else if(Main.GetGame().Contains(p, Game.Mode.Combo))
                Main.GetGame().LobbyItems(p);
            else
                Main.GetGame().GetPlayer(p).SendMessage(Main.GetConfig().getString("Messages.LeaveMode"));
            return;
        }
        if(p.hasPermission("CosmicFFA.Admin") || p.hasPermission("CosmicFFA.Bypass")) { return; }
        e.setCancelled(true);
        Main.GetGame().GetPlayer(p).SendMessage(Main.GetConfig().getString("Messages.Command"));
    }
}
