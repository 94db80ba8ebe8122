/*
 * Reformats chat for players in the game and keeps it apart from everyone else, but only when
 * Settings.UseCustomChat is on and the game is set up. A message from someone outside the game
 * stays in normal chat, with every in-game player removed from its recipients. A game player's
 * message is cancelled and rebuilt from the Messages.Chat template, with name, text, elo, rank,
 * the PermissionsEx prefix and mode filled in. It is then sent through the game's own SendMessage.
 */
package Dev.LanleVex.CosmicFFA.Listeners;

import Dev.LanleVex.CosmicFFA.Game.Game;
import Dev.LanleVex.CosmicFFA.Main;
import Dev.LanleVex.CosmicFFA.Utils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class ChatListener implements Listener
{
    @EventHandler
    public void OnChat(AsyncPlayerChatEvent e)
    {
        if(Main.GetConfig().getBoolean("Settings.UseCustomChat") == false) { return; }
        Player p = e.getPlayer();
        if(Main.GetGame().IsSetup() == false){ return; }
        if(Main.GetGame().Contains(p) == false)
        {
            for(Player All : Bukkit.getOnlinePlayers())
            {
                if(Main.GetGame().Contains(All) == true)
                    e.getRecipients().remove(All);
            }
            return;
        }
        e.setCancelled(true);

        // The template goes through Utils.Color before the player's text is put in, so the typed
        // message itself is not passed through it.
        String Message = Utils.Color(Main.GetConfig().getString("Messages.Chat")).replace("{Message}", e.getMessage()).replace("{Name}", p.getName()).replace("{Elo}", Main.GetGame().GetPlayer(p).GetElo() + "").replace("{Rank}", Main.GetGame().GetPlayer(p).GetRank());
        if(Main.IsPexHooked() == true)
        {
            PermissionUser User = PermissionsEx.getUser(p);
            // Without the hook, a {PexRank} token in the template is left as written.
            Message = Message.replace("{PexRank}", User.getPrefix());
        }
        // Each replace acts only while {Mode} is still present. If several checks match, the first
        // in the order Normal, Build, Potion, SG, Combo fills it.
        if(Main.GetGame().Contains(p, Game.Mode.Normal))
            Message = Message.replace("{Mode}", Game.Mode.Normal.toString());
        if(Main.GetGame().Contains(p, Game.Mode.Build))
            Message = Message.replace("{Mode}", Game.Mode.Build.toString());
        if(Main.GetGame().Contains(p, Game.Mode.Potion))
            Message = Message.replace("{Mode}", Game.Mode.Potion.toString());
        if(Main.GetGame().Contains(p, Game.Mode.SG))
            Message = Message.replace("{Mode}", Game.Mode.SG.toString());
        if(Main.GetGame().Contains(p, Game.Mode.Combo))
            Message = Message.replace("{Mode}", Game.Mode.Combo.toString());
        if(!Main.GetGame().Contains(p, Game.Mode.Normal) && !Main.GetGame().Contains(p, Game.Mode.Build) && !Main.GetGame().Contains(p, Game.Mode.Potion) && !Main.GetGame().Contains(p, Game.Mode.SG) && !Main.GetGame().Contains(p, Game.Mode.Combo))
        {
            // The spaced forms are tried first, so the token is removed together with its
            // neighbouring spaces wherever it sits in the template.
            Message = Message.replace(" {Mode} ", "");
            Message = Message.replace("{Mode} ", "");
            Message = Message.replace(" {Mode}", "");
        }

        // With ChatForEveryMode on, the message is sent through the mode overload for the sender's
        // mode. Otherwise, or for a player in no mode, the overload without a mode is used.
        if(Main.GetConfig().getBoolean("ChatForEveryMode") == true)
        {
            if(Main.GetGame().Contains(p, Game.Mode.Normal) == true)
                Main.GetGame().SendMessage(Message, Game.Mode.Normal);
            else if(Main.GetGame().Contains(p, Game.Mode.Build) == true)
                Main.GetGame().SendMessage(Message, Game.Mode.Build);
            else if(Main.GetGame().Contains(p, Game.Mode.Potion) == true)
                Main.GetGame().SendMessage(Message, Game.Mode.Potion);
            else if(Main.GetGame().Contains(p, Game.Mode.SG) == true)
                Main.GetGame().SendMessage(Message, Game.Mode.SG);
            else if(Main.GetGame().Contains(p, Game.Mode.Combo) == true)
                Main.GetGame().SendMessage(Message, Game.Mode.Combo);
            else
                Main.GetGame().SendMessage(Message);
        }
        else
        {
            Main.GetGame().SendMessage(Message);
        }
    }
}
