/*
 * Wraps one online player for the game. It reads and writes their kills, deaths, elo and rank
 * through the game's stats store, keyed by the player's UUID. It also keeps a snapshot of the
 * player's own state while they play. SavePlayer stores armor, inventory, potion effects, level,
 * food, health, game mode and flight, then resets the player to a fresh adventure-mode state, and
 * GivePlayer puts the snapshot back, so the two are called in that order.
 */
package Dev.LanleVex.CosmicFFA.Game;

import Dev.LanleVex.CosmicFFA.Main;
import Dev.LanleVex.CosmicFFA.Utils;

import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitRunnable;

public class GamePlayer
{
    /**
     * Snapshot fields, filled by SavePlayer and emptied again by GivePlayer.
     */
    private ItemStack[] Armor;
    private ItemStack[] Items;
    private PotionEffect[] Potions;
    private int Level;
    private int Food;
    private double Health;
    private GameMode Gamemode;
    private boolean Fly;

    private Player p;

    public GamePlayer(Player p)
    {
        this.p = p;
    }

    public Player GetPlayer()
    {
        return p;
    }

    /**
     * The stats setters take the value as text, and callers pass numbers with + "" appended. The
     * matching getters cast the stored value back to Integer.
     */
    public void SetKills(String Value)
    {
        Main.GetGame().GetStats().SetValue(p.getUniqueId(), Main.GetGame().GetStats().GetStorageName(), "Kills", Value);
    }
    public int GetKills()
    {
        return (Integer) Main.GetGame().GetStats().GetValue(p.getUniqueId(), Main.GetGame().GetStats().GetStorageName(), "Kills");
    }
    public void SetDeaths(String Value)
    {
        Main.GetGame().GetStats().SetValue(p.getUniqueId(), Main.GetGame().GetStats().GetStorageName(), "Deaths", Value);
    }
    public int GetDeaths()
    {
        return (Integer) Main.GetGame().GetStats().GetValue(p.getUniqueId(), Main.GetGame().GetStats().GetStorageName(), "Deaths");
    }
    public void SetElo(String Value)
    {
        Main.GetGame().GetStats().SetValue(p.getUniqueId(), Main.GetGame().GetStats().GetStorageName(), "Elo", Value);
    }
    public int GetElo()
    {
        return (Integer) Main.GetGame().GetStats().GetValue(p.getUniqueId(), Main.GetGame().GetStats().GetStorageName(), "Elo");
    }
    public void SetRank(String Value)
    {
        Main.GetGame().GetStats().SetValue(p.getUniqueId(), Main.GetGame().GetStats().GetStorageName(), "Rank", Value);
    }
    /**
     * Compares the stored rank name, ignoring case, with the Name of each entry under Elo.Ranks
     * and prefixes that entry's Color code. A name that matches no entry gets the code &f instead.
     */
    public String GetRank()
    {
        String RankName = (String) Main.GetGame().GetStats().GetValue(p.getUniqueId(), Main.GetGame().GetStats().GetStorageName(), "Rank");
        for(String Rank : Main.GetConfig().getConfigurationSection("Elo.Ranks").getKeys(false))
        {
            if(RankName.equalsIgnoreCase(Main.GetConfig().getString("Elo.Ranks." + Rank + ".Name")))
            {
                return Main.GetConfig().getString("Elo.Ranks." + Rank + ".Color") + RankName;
            }
        }
        return "&f" + RankName;
    }

    /**
     * Divides kills by deaths and rounds to one decimal, with a comma as separator: 7 kills and 2
     * deaths give 3.5, returned as "3,5". If either count is zero it returns "0,0", so there is
     * never a division by zero.
     */
    public String GetKDR()
    {
        int Kills = GetKills();
        int Deaths = GetDeaths();
        if(Kills == 0 || Deaths == 0)
            return "0,0";
        else
            return String.format("%.1f", (double) Kills / Deaths).replace(".", ",");
    }

    public UUID GetUuid()
    {
        return p.getUniqueId();
    }

    public String GetName()
    {
        return p.getName();
    }

    public void Teleport(Location Loc)
    {
        p.teleport(Loc);
    }

    public void SendMessage(String Text)
    {
        p.sendMessage(Main.GetPrefix() + Utils.Color(Text));
    }

    /**
     * The forced respawn runs 3 server ticks later, after the death handler that calls it has
     * returned.
     */
    public void Respawn()
    {
        new BukkitRunnable()
        {
            @Override
            public void run()
            {
                p.spigot().respawn();
            }
        }.runTaskLater(Main.GetMain(), 3);
    }

    public void SavePlayer()
    {
        // The snapshot is taken before the reset below, which would otherwise overwrite what gets
        // saved.
        Armor = p.getInventory().getArmorContents();
        Items = p.getInventory().getContents();
        Potions = p.getActivePotionEffects().toArray(new PotionEffect[0]);
        Level = p.getLevel();
        Food = p.getFoodLevel();
        Health = p.getHealth();
        Gamemode = p.getGameMode();
        Fly = p.getAllowFlight();

        p.getInventory().setArmorContents(null);
        p.getInventory().clear();
        p.setLevel(0);
        p.setFoodLevel(20);
        p.setHealth(p.getMaxHealth());
        p.setGameMode(GameMode.ADVENTURE);
        p.setAllowFlight(false);
        for(PotionEffect Effect : p.getActivePotionEffects())
            p.removePotionEffect(Effect.getType());
        p.updateInventory();
    }

    /**
     * Needs an earlier SavePlayer call, because the loop below walks the saved Potions array.
     * Armor and inventory are cleared first so the game items give way to the saved ones.
     */
    public void GivePlayer()
    {
        p.getInventory().setArmorContents(null);
        p.getInventory().clear();
        p.getInventory().setArmorContents(Armor);
        p.getInventory().setContents(Items);
        p.setLevel(Level);
        p.setFoodLevel(Food);
        p.setHealth(Health);
        p.setGameMode(Gamemode);
        p.setAllowFlight(Fly);
        for(PotionEffect Effect : Potions)
            p.addPotionEffect(Effect);
        // The snapshot is dropped once applied; Fly keeps its saved value.
        Armor = null;
        Items = null;
        Level = 0;
        Food = 0;
        Health = 0;
        Gamemode = null;
        Potions = null;
        p.updateInventory();
    }
}
