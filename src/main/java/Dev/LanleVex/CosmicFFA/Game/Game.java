/*
 * Runs a free-for-all arena with five kit modes: Load pulls the storage settings, lobby, leave and
 * spawn locations and kits from the config, and sets IsSetup only when every key is present.
 * JoinGame and LeaveGame maintain Players, while GameItems and LobbyItems move a joined player
 * into and out of one of the five mode lists. Every lookup finds a GamePlayer by comparing its
 * wrapped Player by reference, so a player must have joined before the kit, lobby and query
 * methods find them. Stats holds one row per player UUID, created on first join by LoadStats.
 */
package Dev.LanleVex.CosmicFFA.Game;

import Dev.LanleVex.CosmicFFA.Main;
import Dev.LanleVex.CosmicFFA.Tasks.BoardTask;
import Dev.LanleVex.CosmicFFA.Util.Storage;
import Dev.LanleVex.CosmicFFA.Utils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.FireworkEffect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;

/**
 *
 * @Name: Game Class
 * @Description: Game.java
 * @Info: Used to manage the game's main functions.
 *
 */

public class Game {
    
    //Privates
    private List<GamePlayer> Players, InNormal, InBuild;
    /**
     * Players holds everyone who has joined; the mode lists hold the subset currently in a kit,
     * and a player sits in at most one of them because GameItems removes before it adds and is the
     * only place that adds.
     */
    private List<GamePlayer> InPotion, InSG, InCombo;
    private Storage Stats;
    private BoardTask BoardTask;
    private Location LocLobby, LocLeave, LocNormal, LocBuild;
    private Location LocPotion, LocSG, LocCombo;
    /**
     * Each kit is stored as a pair of item and armor arrays, built once in Load and handed to
     * players as they pick a mode.
     */
    private ItemStack[] ItemsNormal, ArmorNormal, ItemsBuild;
    private ItemStack[] ArmorBuild, ItemsPotion, ArmorPotion, ItemsSG;
    private ItemStack[] ArmorSG, ArmorCombo, ItemsCombo;
    /**
     * IsSetup stays false whenever Load returns early or fails, and in that case the lists,
     * locations and kits above are left unset.
     */
    private boolean BungeeMode, IsSetup;
    
    //Enums
    public enum Mode{
        
        /**
         * Each mode ties together one spawn location, one kit pair and one membership list, and
         * the switches in GameItems, SendMessage and Contains pick among them by this value.
         */
        Normal,
        Build,
        Potion,
        SG,
        Combo
        
    }
    
    //Constructor
    public Game(){
        // Configuration is read as the object is built, so a Game is either ready or has IsSetup
        // false before any caller can use it.
        Load();
    }
    
    //Public Voids
    public void Load(){
        
        // Any exception in this block, such as a bad config value or a failed storage call, lands
        // in the catch below and disables the whole plugin.
        try {
            //Storage
            Stats = new Storage("Data");
            // MySQL.Enabled picks a remote database and UseHikariCP picks the pooled variant of
            // it; otherwise a local SQLite store is used and needs no credentials.
            if(Main.GetConfig().getBoolean("MySQL.Enabled")){
                if(Main.GetConfig().getBoolean("MySQL.UseHikariCP")){
                    Stats.SetStorageType(Storage.StorageType.HikariCP);
                }else{
                    Stats.SetStorageType(Storage.StorageType.MySQL);
                }
                Stats.SetCredentials(Main.GetConfig().getString("MySQL.Host"), Main.GetConfig().getString("MySQL.Port"), 
                Main.GetConfig().getString("MySQL.Username"), Main.GetConfig().getString("MySQL.Password"),
                Main.GetConfig().getString("MySQL.Database"));
                // Credentials must be set before Connect, since Connect is what uses them.
                Stats.Connect();
            }else{
                Stats.SetStorageType(Storage.StorageType.SQLite);
                Stats.Connect();
            }
            // The stats table is created only on a live connection, with one row per player
            // holding kills, deaths, elo and a rank name.
            if(Stats.IsConnected()){
            Stats.ExecuteUpdate("CREATE TABLE IF NOT EXISTS " + 
            Stats.GetStorageName() + " (Uuid VARCHAR(36), Name VARCHAR(36), Kills INT, Deaths INT, Elo INT, Rank VARCHAR(36));");
            }
            //Locations
            if(Main.GetConfig().getString("Arena.Lobby") == null){
            // The location and kit keys are checked one by one, and the first missing key logs its
            // own message and returns, so only one problem is reported per load.
            Utils.Debug("&cError Lobby Location Not Found! &bGame not loaded Missing data!");
            IsSetup = false;
            return;
            }
            if(Main.GetConfig().getString("Arena.Leave") == null){
            Utils.Debug("&cError Leave Location Not Found! &bGame not loaded Missing data!");
            IsSetup = false;
            return;
            }
            if(Main.GetConfig().getString("Arena.Spawn.Normal") == null){
            Utils.Debug("&cError Normal Spawn Not Found! &bGame not loaded Missing data!");
            IsSetup = false;
            return;
            }
            if(Main.GetConfig().getString("Arena.Spawn.Build") == null){
            Utils.Debug("&cError Build Spawn Not Found! &bGame not loaded Missing data!");
            IsSetup = false;
            return;
            }
            if(Main.GetConfig().getString("Arena.Spawn.Potion") == null){
            Utils.Debug("&cError Potion Spawn Not Found! &bGame not loaded Missing data!");
            IsSetup = false;
            return;
            }
            if(Main.GetConfig().getString("Arena.Spawn.SG") == null){
            Utils.Debug("&cError SG Spawn Not Found! &bGame not loaded Missing data!");
            IsSetup = false;
            return;
            }
            if(Main.GetConfig().getString("Arena.Spawn.Combo") == null){
            Utils.Debug("&cError Combo Spawn Not Found! &bGame not loaded Missing data!");
            IsSetup = false;
            return;
            }
            // A kit counts as set only when both its item list and its armor list exist.
            if(Main.GetConfig().getString("Arena.Kit.Normal.Items") == null || 
            Main.GetConfig().getString("Arena.Kit.Normal.Armor") == null){
            Utils.Debug("&cError Normal Kit Not Correctly Set! &bGame not loaded Missing data!");
            IsSetup = false;
            return;
            }
            if(Main.GetConfig().getString("Arena.Kit.Build.Items") == null || 
            Main.GetConfig().getString("Arena.Kit.Build.Armor") == null){
            Utils.Debug("&cError Build Kit Not Correctly Set! &bGame not loaded Missing data!");
            IsSetup = false;
            return;
            }
            if(Main.GetConfig().getString("Arena.Kit.Potion.Items") == null || 
            Main.GetConfig().getString("Arena.Kit.Potion.Armor") == null){
            Utils.Debug("&cError Potion Kit Not Correctly Set! &bGame not loaded Missing data!");
            IsSetup = false;
            return;
            }
            if(Main.GetConfig().getString("Arena.Kit.SG.Items") == null || 
            Main.GetConfig().getString("Arena.Kit.SG.Armor") == null){
            Utils.Debug("&cError SG Kit Not Correctly Set! &bGame not loaded Missing data!");
            IsSetup = false;
            return;
            }
            if(Main.GetConfig().getString("Arena.Kit.Combo.Items") == null || 
            Main.GetConfig().getString("Arena.Kit.Combo.Armor") == null){
            Utils.Debug("&cError Combo Kit Not Correctly Set! &bGame not loaded Missing data!");
            IsSetup = false;
            return;
            }
            // The lists and locations are assigned only after every check has passed, which keeps
            // IsSetup true only when all of them are filled.
            Players = new ArrayList<>();
            InNormal = new ArrayList<>();
            InBuild = new ArrayList<>();
            InPotion = new ArrayList<>();
            InSG = new ArrayList<>();
            InCombo = new ArrayList<>();
            // Each location is stored in the config as a string and parsed back by
            // Utils.LocFromString.
            LocLobby = Utils.LocFromString(Main.GetConfig().getString("Arena.Lobby"));
            LocLeave = Utils.LocFromString(Main.GetConfig().getString("Arena.Leave"));
            LocNormal = Utils.LocFromString(Main.GetConfig().getString("Arena.Spawn.Normal"));
            LocBuild = Utils.LocFromString(Main.GetConfig().getString("Arena.Spawn.Build"));
            LocPotion = Utils.LocFromString(Main.GetConfig().getString("Arena.Spawn.Potion"));
            LocSG = Utils.LocFromString(Main.GetConfig().getString("Arena.Spawn.SG"));
            LocCombo = Utils.LocFromString(Main.GetConfig().getString("Arena.Spawn.Combo"));
            // The config returns these kits as lists, and toArray copies them into ItemStack
            // arrays; an element that is not an ItemStack throws ArrayStoreException, which the
            // catch below turns into a plugin disable.
            ItemsNormal = ((List<?>) Main.GetConfig().get("Arena.Kit.Normal.Items")).toArray(new ItemStack[0]);
            ArmorNormal = ((List<?>) Main.GetConfig().get("Arena.Kit.Normal.Armor")).toArray(new ItemStack[0]);
            ItemsBuild = ((List<?>) Main.GetConfig().get("Arena.Kit.Build.Items")).toArray(new ItemStack[0]);
            ArmorBuild = ((List<?>) Main.GetConfig().get("Arena.Kit.Build.Armor")).toArray(new ItemStack[0]);
            ItemsPotion = ((List<?>) Main.GetConfig().get("Arena.Kit.Potion.Items")).toArray(new ItemStack[0]);
            ArmorPotion = ((List<?>) Main.GetConfig().get("Arena.Kit.Potion.Armor")).toArray(new ItemStack[0]);
            ItemsSG = ((List<?>) Main.GetConfig().get("Arena.Kit.SG.Items")).toArray(new ItemStack[0]);
            ArmorSG = ((List<?>) Main.GetConfig().get("Arena.Kit.SG.Armor")).toArray(new ItemStack[0]);
            ItemsCombo = ((List<?>) Main.GetConfig().get("Arena.Kit.Combo.Items")).toArray(new ItemStack[0]);
            ArmorCombo = ((List<?>) Main.GetConfig().get("Arena.Kit.Combo.Armor")).toArray(new ItemStack[0]);
            // BungeeMode mirrors the config flag and decides whether LeaveGame sends players to
            // another server.
            if(Main.GetConfig().getBoolean("Settings.BungeeMode.Enabled")){
            BungeeMode = true;
            }else{
            BungeeMode = false;
            }
            // The scoreboard task is created last, so it exists only when the arena loaded in
            // full.
            BoardTask = new BoardTask();
            IsSetup = true;
            Utils.Debug("&a&lGame Configuration Loaded Successfully!");
            return;
        }catch(Exception ex){
            Utils.Debug("&c&lGame Configuration Load Error Disabling Ex &f" + ex);
            Bukkit.getPluginManager().disablePlugin(Main.GetMain());
            return;
        }
    }
    
    //Public Booleans
    public boolean IsSetup(){
        
        return IsSetup;
        
    }
    
    //Public Voids
    public void JoinGame(Player p){
        GamePlayer Gp = new GamePlayer(p);
        // Gp is a fresh wrapper, so membership is tested by the player.
        if(Contains(p)){
            p.sendMessage(Main.GetPrefix() + Utils.Color(Main.GetConfig().getString("Messages.AlreadyInGame")));
            return;
        }
        // LoadStats runs before the player is added so a stats row exists for them from the first
        // moment they are in Players.
        LoadStats(p);
        Players.add(Gp);
        // SavePlayer runs on the wrapper before LobbyItems clears the inventory, armor and game
        // mode; LeaveGame later calls GivePlayer on the same wrapper.
        Gp.SavePlayer();
        LobbyItems(p);
        BoardTask.Send(p);
        // The join message goes out to every member, including the new player, who was added
        // above.
        SendMessage(Main.GetConfig().getString("Messages.Join").replace("{Name}", p.getName()));
    }
    
    public void LeaveGame(Player p){
        // GetPlayer returns null for someone who never joined, and Players.contains(null) is
        // false, so that case gets the NotInGame message.
        GamePlayer Gp = GetPlayer(p);
        if(!Players.contains(Gp)){
            p.sendMessage(Main.GetPrefix() + Utils.Color(Main.GetConfig().getString("Messages.NotInGame")));
            return;
        }
        Gp.GivePlayer();
        Gp.Teleport(LocLeave);
        // The leave message is sent before the player is removed, so the leaving player receives
        // it too.
        SendMessage(Main.GetConfig().getString("Messages.Leave").replace("{Name}", p.getName()));
        Players.remove(Gp);
        // The player is removed from every mode list, not just one, so no stale entry survives in
        // any of them.
        InNormal.remove(Gp);
        InBuild.remove(Gp);
        InPotion.remove(Gp);
        InSG.remove(Gp);
        InCombo.remove(Gp);
        BoardTask.Remove(p);
        // In BungeeCord mode the player is sent to the configured return server, and if that fails
        // they are kicked with the exception text instead.
        if(IsBungeeCord()){
            try{
                Utils.Connect(p, Main.GetConfig().getString("Settings.BungeeMode.ReturnServer"));
            }catch(Exception ex){
                p.kickPlayer("&fConnect Several Exception Due To Not BungeeCord Server Kicking..." + ex + "&ePlayer &f" + p.getName());
                Utils.Debug("&cConnect BungeeCord Exception &f" + ex + "&ePlayer &f" + p.getName());
            }
        }
    }
    
    /**
     * Sends a joined player to the lobby: it teleports them, empties their inventory and armor,
     * sets adventure mode, drops them from whichever mode list holds them, and gives them the Play
     * and Leave items. Any exception, such as a Material name that does not match, is only logged,
     * and the player keeps the cleared inventory.
     */
    public void LobbyItems(Player p){
        
        try{
            GamePlayer Gp = GetPlayer(p);
            Gp.Teleport(LocLobby);
            p.getInventory().clear();
            p.getInventory().setArmorContents(null);
            p.setGameMode(GameMode.ADVENTURE);
            if(InNormal.contains(Gp)){
            InNormal.remove(Gp);   
            }else if(InBuild.contains(Gp)){
            InBuild.remove(Gp);
            }else if(InPotion.contains(Gp)){
            InPotion.remove(Gp);
            }else if(InSG.contains(Gp)){
            InSG.remove(Gp);
            }else if(InCombo.contains(Gp)){
            InCombo.remove(Gp);
            }
            // Material.valueOf needs the exact enum name from the config, and the Data value is
            // passed to BuildItem alongside it.
            ItemStack Play = Utils.BuildItem(Main.GetConfig().getString("Items.Play.Name"), 
            Material.valueOf(Main.GetConfig().getString("Items.Play.Item")), 1, Main.GetConfig().getInt("Items.Play.Data"));   
            // The config slot counts from 1, so Slot 1 maps to inventory index 0 and Slot 9 to
            // index 8.
            p.getInventory().setItem(Main.GetConfig().getInt("Items.Play.Slot") - 1, Play);
            ItemStack Leave = Utils.BuildItem(Main.GetConfig().getString("Items.Leave.Name"), 
            Material.valueOf(Main.GetConfig().getString("Items.Leave.Item")), 1, 
            Main.GetConfig().getInt("Items.Leave.Data"));   
            p.getInventory().setItem(Main.GetConfig().getInt("Items.Leave.Slot") - 1, Leave);
            return;
        }catch(Exception ex){
        Utils.Debug("&cError Invalid Date With LobbyItems &f" + ex);    
        }
        
    }
    
    /**
     * Puts a joined player into one kit mode: it clears them, sets survival mode, removes them
     * from their current mode list, and then loads the chosen kit and adds them to that mode's
     * list. Unlike LobbyItems it has no try block, so errors reach the caller.
     */
    public void GameItems(Player p, Mode Type){
    
        GamePlayer Gp = GetPlayer(p);
        p.getInventory().clear();
        p.getInventory().setArmorContents(null);
        p.setGameMode(GameMode.SURVIVAL);
        // The else-if chain removes from the first list that holds the player, which is enough
        // because a player is never in two mode lists at once.
        if(InNormal.contains(Gp)){
        InNormal.remove(Gp);   
        }else if(InBuild.contains(Gp)){
        InBuild.remove(Gp);
        }else if(InPotion.contains(Gp)){
        InPotion.remove(Gp);
        }else if(InSG.contains(Gp)){
        InSG.remove(Gp);
        }else if(InCombo.contains(Gp)){
        InCombo.remove(Gp);
        }
        // Each case gives the mode's item and armor arrays and then records the player in that
        // mode's list, so Contains(p, Type) reports true from here on.
        switch(Type){
            case Normal:
                p.getInventory().setContents(GetItemsNormal());
                p.getInventory().setArmorContents(GetArmorNormal());
                InNormal.add(Gp);
                break;
            case Build:
                p.getInventory().setContents(GetItemsBuild());
                p.getInventory().setArmorContents(GetArmorBuild());
                InBuild.add(Gp);
                break;
            case Potion:
                p.getInventory().setContents(GetItemsPotion());
                p.getInventory().setArmorContents(GetArmorPotion());
                InPotion.add(Gp);
                break;
            case SG:
                p.getInventory().setContents(GetItemsSG());
                p.getInventory().setArmorContents(GetArmorSG());
                InSG.add(Gp);
                break;
            case Combo:
                p.getInventory().setContents(GetItemsCombo());
                p.getInventory().setArmorContents(GetArmorCombo());
                InCombo.add(Gp);
                break;
        }
        
    }
    
    public void Kickall(){
    
        // The loop walks a copy because LeaveGame removes each player from Players, and removing
        // from the list being iterated would throw ConcurrentModificationException.
        for(GamePlayer Gp : new ArrayList<>(Players)){
        LeaveGame(Gp.GetPlayer());
        }
        
    }
    
    /**
     * Spawns one firework at Loc with random flicker, trail, shape and colours.
     */
    public void Firework(Location Loc){
         Random r = new Random();   
         Firework Fw = Loc.getWorld().spawn(Loc, Firework.class);
         FireworkMeta Fwm = Fw.getFireworkMeta();
         // r.nextInt(5) covers all five FireworkEffect.Type values, from index 0 to index 4.
         Fwm.addEffect(FireworkEffect.builder().flicker(r.nextBoolean()).trail(r.nextBoolean())
        .with(FireworkEffect.Type.values()[r.nextInt(5)])
        .withColor(Utils.RandomColor()).withFade(Utils.RandomColor()).build());
         // nextInt(2) gives 0 or 1, so the power is 1 or 2.
         Fwm.setPower(r.nextInt(2) + 1);
         Fw.setFireworkMeta(Fwm);
    }
    
    //Public Storage
    public Storage GetStats(){
    
        return Stats;
        
    }
    
    //Public BoardTask
    public BoardTask GetBoard(){
    
        return BoardTask;
        
    }
    
    //Public Lists
    public List<GamePlayer> GetPlayers(){
    // The live list is returned, so a caller that changes it changes the game's membership
    // directly.
    return Players;
    }
    
    public List<GamePlayer> GetInNormal(){
        return InNormal;
    }
    public List<GamePlayer> GetInBuild(){
        return InBuild;
    }
    
    public List<GamePlayer> GetInPotion(){
        return InPotion;
    }
    public List<GamePlayer> GetInSG(){
        return InSG;
    }
    
    public List<GamePlayer> GetInCombo(){
        return InCombo;
    }
    
    //Public Items
    public ItemStack[] GetItemsNormal(){
        // These getters return the stored kit arrays themselves, the same ones GameItems hands to
        // every player in that mode.
        return ItemsNormal;
    }
    
    public ItemStack[] GetArmorNormal(){
        return ArmorNormal;
    }
    
    public ItemStack[] GetItemsBuild(){
        return ItemsBuild;
    }
    
    public ItemStack[] GetArmorBuild(){
        return ArmorBuild;
    }
    
    public ItemStack[] GetItemsPotion(){
        return ItemsPotion;
    }
    
    public ItemStack[] GetArmorPotion(){
        return ArmorPotion;
    }
    
    public ItemStack[] GetItemsSG(){
        return ItemsSG;
    }
    
    public ItemStack[] GetArmorSG(){
        return ArmorSG;
    }
    
    public ItemStack[] GetItemsCombo(){
        return ItemsCombo;
    }
    
    public ItemStack[] GetArmorCombo(){
        return ArmorCombo;
    }
    
    //Public Locations
    public Location GetNormalLoc(){
        return LocNormal;
    }
    
    public Location GetBuildLoc(){
        return LocBuild;
    }
    
    public Location GetPotionLoc(){
        return LocPotion;
    }
    
    public Location GetSGLoc(){
        return LocSG;
    }
    
    public Location GetComboLoc(){
        return LocCombo;
    }
    
    public Location GetLobbyLoc(){
        return LocLobby;
    }
    
    public Location GetLeaveLoc(){
        return LocLeave;
    }
    
    //Public Booleans
    public boolean IsBungeeCord(){
    
        return BungeeMode;
        
    }
    
    //Public Voids
    public void SendMessage(String Text){
        // The text is colour-translated for each recipient and goes to every member, whether they
        // are in the lobby or in a mode.
        for(GamePlayer All : Players){
            All.SendMessage(Utils.Color(Text));
        }
    }
    
    /**
     * Only players in the chosen mode's list receive the message; lobby players get nothing.
     */
    public void SendMessage(String Text, Mode Type){
        switch(Type){
            case Normal:
                for(GamePlayer All : InNormal){
                    All.SendMessage(Utils.Color(Text));
                }
                break;
            case Build:
                for(GamePlayer All : InBuild){
                    All.SendMessage(Utils.Color(Text));
                }
                break;
            case Potion:
                for(GamePlayer All : InPotion){
                    All.SendMessage(Utils.Color(Text));
                }
                break;
            case SG:
                for(GamePlayer All : InSG){
                    All.SendMessage(Utils.Color(Text));
                }
                break;
            case Combo:
                for(GamePlayer All : InCombo){
                    All.SendMessage(Utils.Color(Text));
                }
                break;
        }
    }
    
    //Public Bolleans
    public boolean Contains(Player p){
        // Membership is by reference equality on the Player object, not by UUID or name.
        for(GamePlayer Gp : Players){
            if(Gp.GetPlayer() == p){
                return true;
            }
        }
        return false;
    }
    
    /**
     * Checks only the one list for Type, so a player who joined but is still in the lobby returns
     * false for every mode.
     */
    public boolean Contains(Player p, Mode Type){
        switch(Type){
            case Normal:
                for(GamePlayer All : InNormal){
                    if(All.GetPlayer() == p){
                        return true;
                    }
                }
                break;
            case Build:
                for(GamePlayer All : InBuild){
                    if(All.GetPlayer() == p){
                        return true;
                    }
                }
                break;
            case Potion:
                for(GamePlayer All : InPotion){
                    if(All.GetPlayer() == p){
                        return true;
                    }
                }
                break;
            case SG:
                for(GamePlayer All : InSG){
                    if(All.GetPlayer() == p){
                        return true;
                    }
                }
                break;
            case Combo:
                for(GamePlayer All : InCombo){
                    if(All.GetPlayer() == p){
                        return true;
                    }
                }
                break;
        }
        return false;
    }
    
    //Public Gamer
    public GamePlayer GetPlayer(Player p){
        // Returns the first wrapper whose Player matches by reference, or null when the player has
        // not joined.
        for(GamePlayer Gp : Players){
            if(Gp.GetPlayer() == p){
                return Gp;
            }
        }
        return null;
    }
    
    public void LoadStats(Player p){
        
        try {
            // The UUID is passed as a bound parameter, and only the table name is added to the SQL
            // by concatenation.
            ResultSet Rs = Stats.ExecuteQuery("SELECT * FROM " + Stats.GetStorageName() + " WHERE UUID = ?;",
            p.getUniqueId().toString());
            // No row means a first-time player, who gets kills 0, deaths 0, the configured
            // starting elo and the default rank name; an existing row is left unchanged.
            if(!Rs.next()){
                int StartElo = Main.GetConfig().getInt("Elo.StartWith");
                String Rank = Main.GetConfig().getString("Elo.Ranks.Default.Name");
                Stats.ExecuteUpdate("INSERT INTO " + Stats.GetStorageName() + 
                " (Uuid, Name, Kills, Deaths, Elo, Rank) VALUES (?, ?, ?, ?, ?, ?);",
                p.getUniqueId().toString(), p.getName(), 0, 0, StartElo, Rank);
            }
        }catch(SQLException ex){
            // A storage error here is logged with the storage name and type, and then the plugin
            // is disabled.
            Utils.Debug("&cStorage&7: &e" + Stats.GetStorageName() + " &cType&7: " + Stats.GetStorageType() + " &cInsert Error &b>> &r" + ex);
            Bukkit.getPluginManager().disablePlugin(Main.GetMain());
        }
        
    }
    
}
