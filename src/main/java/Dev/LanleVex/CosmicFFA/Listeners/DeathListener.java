/*
 * Handles deaths and respawns of players in the set-up game. On death it removes the vanilla death
 * message and, per config, clears drops, fires a firework, drops a golden head or strikes visual
 * lightning. A kill by another in-game player moves a random amount of elo from victim to killer,
 * while any other death costs the victim one point. Both paths recount ranks, announce the death
 * and schedule a forced respawn. The respawn handler then sends the player back to their mode's
 * spawn with that mode's items after a configured delay.
 */
package Dev.LanleVex.CosmicFFA.Listeners;

import Dev.LanleVex.CosmicFFA.Game.Game;
import Dev.LanleVex.CosmicFFA.Game.GamePlayer;
import Dev.LanleVex.CosmicFFA.Main;
import Dev.LanleVex.CosmicFFA.Utils;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class DeathListener implements Listener
{
    @EventHandler
    public void OnDeath(PlayerDeathEvent e)
    {
        Player p = e.getEntity();
        if(Main.GetGame().IsSetup() == false || Main.GetGame().Contains(p) == false) { return; }
        e.setDeathMessage(null);
        if(Main.GetConfig().getBoolean("Settings.PlayerDrops") == false)
            e.getDrops().clear();
        // These effects use the location of the block the player died in, so they land on whole
        // block coordinates.
        if(Main.GetConfig().getBoolean("Settings.FireworkOnDeath") == true)
            Main.GetGame().Firework(p.getLocation().getBlock().getLocation());
        if(Main.GetConfig().getBoolean("Settings.GoldenHeadOnDeath"))
            p.getWorld().dropItem(p.getLocation().getBlock().getLocation(), Utils.BuildItem("&6GoldenHead", Material.GOLDEN_APPLE, 1, 0));
        if(Main.GetConfig().getBoolean("Settings.LightningStrikeOnDeath"))
            p.getWorld().strikeLightningEffect(p.getLocation().getBlock().getLocation());
        // The killer counts only if it is a different player who is also in the game. Suicides,
        // environmental deaths and kills from outside the game take the branch below.
        if(p.getKiller() != null && p.getKiller() != p && Main.GetGame().Contains(p.getKiller()))
        {
            GamePlayer Gp = Main.GetGame().GetPlayer(p);
            GamePlayer Gk = Main.GetGame().GetPlayer(p.getKiller());
            Random r = new Random();
            // Elo.RandomTo must be positive, since nextInt rejects a bound of zero or less, and
            // the draw lies from 1 to RandomTo. With RandomTo 10 and a draw of 7, the killer gains
            // 8 and the victim loses 4.
            int EloWin = r.nextInt(Main.GetConfig().getInt("Elo.RandomTo")) + 1;
            Gp.SetDeaths((Gp.GetDeaths() + 1) + "");
            // The victim loses half of the (rounded up to even) elo the killer wins
            if(EloWin % 2 != 0)
                EloWin = EloWin + 1;
            int EloLoss = EloWin / 2;
            Gp.SetElo((Gp.GetElo() - EloLoss) + "");
            // The victim's elo is floored at Elo.StartWith: with StartWith 1000, 1003 minus 4
            // gives 999, which is set back to 1000.
            if(Gp.GetElo() < Main.GetConfig().getInt("Elo.StartWith"))
                Gp.SetElo(Main.GetConfig().getInt("Elo.StartWith") + "");
            Gk.SetKills((Gk.GetKills() + 1) + "");
            Gk.SetElo((Gk.GetElo() + EloWin) + "");
            // Every rank whose threshold is met overwrites the previous one, so the last matching
            // key in config order wins; ranks should be listed from low to high. Both ranks follow
            // the elo after this kill.
            for(String Rank : Main.GetConfig().getConfigurationSection("Elo.Ranks").getKeys(false))
            {
                if(Gp.GetElo() >= Main.GetConfig().getInt("Elo.Ranks." + Rank + ".Elo"))
                    Gp.SetRank(Main.GetConfig().getString("Elo.Ranks." + Rank + ".Name"));
                if(Gk.GetElo() >= Main.GetConfig().getInt("Elo.Ranks." + Rank + ".Elo"))
                    Gk.SetRank(Main.GetConfig().getString("Elo.Ranks." + Rank + ".Name"));
            }
            Gp.SendMessage(Main.GetConfig().getString("Messages.EloLoss").replace("{Elo}", EloLoss + ""));
            Gk.SendMessage(Main.GetConfig().getString("Messages.EloWin").replace("{Elo}", EloWin + ""));
            // With Settings.ChatForEveryMode on, the kill line goes through the SendMessage
            // without a mode. Otherwise it goes to the victim's mode, and a victim in no mode gets
            // no announcement.
            if(Main.GetConfig().getBoolean("Settings.ChatForEveryMode"))
                Main.GetGame().SendMessage(Main.GetConfig().getString("Messages.Kill").replace("{Name}", p.getName()).replace("{Killer}", p.getKiller().getName()));
            else if(Main.GetGame().Contains(p, Game.Mode.Normal))
                Main.GetGame().SendMessage(Main.GetConfig().getString("Messages.Kill").replace("{Name}", p.getName()).replace("{Killer}", p.getKiller().getName()), Game.Mode.Normal);
            else if(Main.GetGame().Contains(p, Game.Mode.Build))
                Main.GetGame().SendMessage(Main.GetConfig().getString("Messages.Kill").replace("{Name}", p.getName()).replace("{Killer}", p.getKiller().getName()), Game.Mode.Build);
            else if(Main.GetGame().Contains(p, Game.Mode.Potion))
                Main.GetGame().SendMessage(Main.GetConfig().getString("Messages.Kill").replace("{Name}", p.getName()).replace("{Killer}", p.getKiller().getName()), Game.Mode.Potion);
            else if(Main.GetGame().Contains(p, Game.Mode.SG))
                Main.GetGame().SendMessage(Main.GetConfig().getString("Messages.Kill").replace("{Name}", p.getName()).replace("{Killer}", p.getKiller().getName()), Game.Mode.SG);
            else if(Main.GetGame().Contains(p, Game.Mode.Combo))
                Main.GetGame().SendMessage(Main.GetConfig().getString("Messages.Kill").replace("{Name}", p.getName()).replace("{Killer}", p.getKiller().getName()), Game.Mode.Combo);
            // The forced respawn leads to OnRespawn below, which puts the player back in their
            // mode.
            Gp.Respawn();
        }
        else
        {
            // Here the victim always loses exactly one point, floored at Elo.StartWith, and only
            // the victim's rank is recounted.
            GamePlayer Gp = Main.GetGame().GetPlayer(p);
            Gp.SetDeaths((Gp.GetDeaths() + 1) + "");
            Gp.SetElo((Gp.GetElo() - 1) + "");
            if(Gp.GetElo() < Main.GetConfig().getInt("Elo.StartWith"))
                Gp.SetElo(Main.GetConfig().getInt("Elo.StartWith") + "");
            // Example: ranks at 0, 1000 and 1500 in that order and 1200 elo; the 0 and 1000
            // entries both match, and the 1000 one is kept.
            for(String Rank : Main.GetConfig().getConfigurationSection("Elo.Ranks").getKeys(false))
            {
                if(Gp.GetElo() >= Main.GetConfig().getInt("Elo.Ranks." + Rank + ".Elo"))
                    Gp.SetRank(Main.GetConfig().getString("Elo.Ranks." + Rank + ".Name"));
            }
            if(Main.GetConfig().getBoolean("Settings.ChatForEveryMode"))
                Main.GetGame().SendMessage(Main.GetConfig().getString("Messages.Death").replace("{Name}", p.getName()));
            else if(Main.GetGame().Contains(p, Game.Mode.Normal))
                Main.GetGame().SendMessage(Main.GetConfig().getString("Messages.Death").replace("{Name}", p.getName()), Game.Mode.Normal);
            else if(Main.GetGame().Contains(p, Game.Mode.Build))
                Main.GetGame().SendMessage(Main.GetConfig().getString("Messages.Death").replace("{Name}", p.getName()), Game.Mode.Build);
            else if(Main.GetGame().Contains(p, Game.Mode.Potion))
                Main.GetGame().SendMessage(Main.GetConfig().getString("Messages.Death").replace("{Name}", p.getName()), Game.Mode.Potion);
            else if(Main.GetGame().Contains(p, Game.Mode.SG))
                Main.GetGame().SendMessage(Main.GetConfig().getString("Messages.Death").replace("{Name}", p.getName()), Game.Mode.SG);
            else if(Main.GetGame().Contains(p, Game.Mode.Combo))
                Main.GetGame().SendMessage(Main.GetConfig().getString("Messages.Death").replace("{Name}", p.getName()), Game.Mode.Combo);
            // The loss message is fixed at 1, matching the single point taken above.
            Gp.SendMessage(Main.GetConfig().getString("Messages.EloLoss").replace("{Elo}", "1"));
            Gp.Respawn();
        }
    }

    @EventHandler
    public void OnRespawn(PlayerRespawnEvent e)
    {
        Player p = e.getPlayer();
        if(Main.GetGame().IsSetup() == false || Main.GetGame().Contains(p) == false) { return; }
        // The GamePlayer is looked up while the event is handled and then used by the delayed
        // task.
        GamePlayer Gp = Main.GetGame().GetPlayer(p);
        // Teleport and items wait until after the respawn event, whose respawn location would
        // otherwise apply after a teleport made here. The delay is read from
        // Settings.RespawnTeleportMs, and runTaskLater counts it in server ticks.
        new BukkitRunnable()
        {
            @Override
            public void run()
            {
                // The mode is checked again when the task runs, so a player who left every mode
                // during the delay is not moved.
                if(Main.GetGame().Contains(p, Game.Mode.Normal))
                {
                    Gp.Teleport(Main.GetGame().GetNormalLoc());
                    Main.GetGame().GameItems(p, Game.Mode.Normal);
                }
                else if(Main.GetGame().Contains(p, Game.Mode.Build) == true)
                {
                    Gp.Teleport(Main.GetGame().GetBuildLoc());
                    Main.GetGame().GameItems(p, Game.Mode.Build);
                }
                else if(Main.GetGame().Contains(p, Game.Mode.Potion) == true)
                {
                    Gp.Teleport(Main.GetGame().GetPotionLoc());
                    Main.GetGame().GameItems(p, Game.Mode.Potion);
                }
                else if(Main.GetGame().Contains(p, Game.Mode.SG))
                {
                    Gp.Teleport(Main.GetGame().GetSGLoc());
                    Main.GetGame().GameItems(p, Game.Mode.SG);
                }
                else if(Main.GetGame().Contains(p, Game.Mode.Combo))
                {
                    Gp.Teleport(Main.GetGame().GetComboLoc());
                    Main.GetGame().GameItems(p, Game.Mode.Combo);
                }
            }
        }.runTaskLater(Main.GetMain(), Main.GetConfig().getLong("Settings.RespawnTeleportMs"));
    }
}
