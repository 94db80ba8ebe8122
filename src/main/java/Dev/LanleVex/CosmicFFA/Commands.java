/*
 * Handles the /CosmicFFA command for players. With no arguments it prints a help list, and Join
 * hands the player to the shared game. The other subcommands are open only to holders of
 * CosmicFFA.Admin: they write locations and kits into the shared config, or reload the config or
 * the game. Config and game come from Main's static getters, so onEnable must have set them before
 * a command runs. Each config write follows a fixed set, Save, Reload order. Every path returns
 * true, so Bukkit never falls back to printing the command's usage text.
 */
package Dev.LanleVex.CosmicFFA;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    // Console senders are refused because the code below treats the sender as a Player for its
    // location, inventory, chat and permission checks.
    if (!(sender instanceof Player)) {
      sender.sendMessage(Main.GetPrefix() + Utils.Color("&cCommand Not Available In Console!"));
      return true;
    }
    Player p = (Player) sender;
    // The bare command prints the help list. The admin lines and the mode list appear only for
    // holders of CosmicFFA.Admin.
    if (args.length == 0) {
      p.sendMessage(Utils.Color("&7&l&m-----------------------------------"));
      p.sendMessage(Utils.Color(" "));
      p.sendMessage(Utils.Color(" &7- &e/CosmicFFA Join  "));
      if (p.hasPermission("CosmicFFA.Admin")) {
        p.sendMessage(Utils.Color(" &7- &e/CosmicFFA SetLobby        "));
        p.sendMessage(Utils.Color(" &7- &e/CosmicFFA SetLeave        "));
        p.sendMessage(Utils.Color(" &7- &e/CosmicFFA SetSpawn <Mode> "));
        p.sendMessage(Utils.Color(" &7- &e/CosmicFFA SetKit <Mode>   "));
        p.sendMessage(Utils.Color(" &7- &e/CosmicFFA GoldenHead      "));
        p.sendMessage(Utils.Color(" &7- &e/CosmicFFA ReloadConfig    "));
        p.sendMessage(Utils.Color(" &7- &e/CosmicFFA ReloadGame      "));
        p.sendMessage(Utils.Color(" "));
        p.sendMessage(Utils.Color(" &bModes&8: &7Normal, Build, Potion, SG, Combo"));
      }
      p.sendMessage(Utils.Color(" "));
      p.sendMessage(Utils.Color("&7&l&m-----------------------------------"));
      return true;
    }
    // Join is handled before the permission gate, so any player can use it. IsSetup stops joining
    // when the game loaded without the config it needs, and admins get an extra hint to read the
    // console.
    if (args[0].equalsIgnoreCase("Join")) {
      if (Main.GetGame().IsSetup())
        Main.GetGame().JoinGame(p);
      else {
        p.sendMessage(Main.GetPrefix() + Utils.Color("&cThe Game is not loaded due missing configuration!"));
        if (p.hasPermission("CosmicFFA.Admin"))
          p.sendMessage(Main.GetPrefix() + Utils.Color("&eIf you are admin check the console for missing config!"));
      }
      return true;
    }
    // Everything below needs the admin permission. A player without it falls through to the
    // invalid-argument reply, even for a valid admin subcommand.
    if (p.hasPermission("CosmicFFA.Admin")) {
      if (args[0].equalsIgnoreCase("SetLobby")) {
        // Stores the position as a world:x:y:z string with rounded coordinates from
        // Utils.LocToString, so the player's facing direction is not kept.
        Main.GetConfig().set("Arena.Lobby", Utils.LocToString(p.getLocation()));
        Main.GetConfig().Save();
        Main.GetConfig().Reload();
        p.sendMessage(Main.GetPrefix() + Utils.Color("&aLobby Set Successfully!"));
        return true;
      }
      if (args[0].equalsIgnoreCase("SetLeave")) {
        Main.GetConfig().set("Arena.Leave", Utils.LocToString(p.getLocation()));
        Main.GetConfig().Save();
        Main.GetConfig().Reload();
        p.sendMessage(Main.GetPrefix() + Utils.Color("&aLeave Set Successfully!"));
        return true;
      }
      if (args[0].equalsIgnoreCase("SetSpawn")) {
        // The mode is matched case-insensitively but stored under its canonical key. For example,
        // /CosmicFFA SetSpawn sg writes Arena.Spawn.SG.
        if (args.length >= 2) {
          if (args[1].equalsIgnoreCase("Normal"))
            Main.GetConfig().set("Arena.Spawn.Normal", Utils.LocToString(p.getLocation()));
          else if (args[1].equalsIgnoreCase("Build"))
            Main.GetConfig().set("Arena.Spawn.Build", Utils.LocToString(p.getLocation()));
          else if (args[1].equalsIgnoreCase("Potion"))
            Main.GetConfig().set("Arena.Spawn.Potion", Utils.LocToString(p.getLocation()));
          else if (args[1].equalsIgnoreCase("SG"))
            Main.GetConfig().set("Arena.Spawn.SG", Utils.LocToString(p.getLocation()));
          else if (args[1].equalsIgnoreCase("Combo"))
            Main.GetConfig().set("Arena.Spawn.Combo", Utils.LocToString(p.getLocation()));
          else {
            // An unknown mode returns before anything is set, saved or reloaded, so the config is
            // left as it was.
            p.sendMessage(Main.GetPrefix() + Utils.Color("&eThe Specify Mode Is Invalid!"));
            return true;
          }
          Main.GetConfig().Save();
          Main.GetConfig().Reload();
          p.sendMessage(Main.GetPrefix() + Utils.Color("&aSpawn Set Successfully!"));
        } else
          p.sendMessage(Main.GetPrefix() + Utils.Color("&cUse &e/CosmicFFA SetSpawn <Mode>"));
        return true;
      }
      if (args[0].equalsIgnoreCase("SetKit")) {
        if (args.length >= 2) {
          if (args[1].equalsIgnoreCase("Normal")) {
            // The kit is taken from the admin's current inventory: getContents for the slots and
            // getArmorContents for the worn armor. They are stored as ItemStack arrays under the
            // mode's Items and Armor keys.
            Main.GetConfig().set("Arena.Kit.Normal.Items", p.getInventory().getContents());
            Main.GetConfig().set("Arena.Kit.Normal.Armor", p.getInventory().getArmorContents());
          } else if (args[1].equalsIgnoreCase("Build")) {
            Main.GetConfig().set("Arena.Kit.Build.Items", p.getInventory().getContents());
            Main.GetConfig().set("Arena.Kit.Build.Armor", p.getInventory().getArmorContents());
          } else if (args[1].equalsIgnoreCase("Potion")) {
            Main.GetConfig().set("Arena.Kit.Potion.Items", p.getInventory().getContents());
            Main.GetConfig().set("Arena.Kit.Potion.Armor", p.getInventory().getArmorContents());
          } else if (args[1].equalsIgnoreCase("SG")) {
            Main.GetConfig().set("Arena.Kit.SG.Items", p.getInventory().getContents());
            Main.GetConfig().set("Arena.Kit.SG.Armor", p.getInventory().getArmorContents());
          } else if (args[1].equalsIgnoreCase("Combo")) {
            Main.GetConfig().set("Arena.Kit.Combo.Items", p.getInventory().getContents());
            Main.GetConfig().set("Arena.Kit.Combo.Armor", p.getInventory().getArmorContents());
          } else {
            p.sendMessage(Main.GetPrefix() + Utils.Color("&eThe Specify Mode Is Invalid!"));
            return true;
          }
          Main.GetConfig().Save();
          Main.GetConfig().Reload();
          p.sendMessage(Main.GetPrefix() + Utils.Color("&aKit Set Successfully!"));
        } else
          p.sendMessage(Main.GetPrefix() + Utils.Color("&cUse &e/CosmicFFA SetKit <Mode>"));
        return true;
      }
      if (args[0].equalsIgnoreCase("GoldenHead")) {
        // Gives one golden apple with data value 0 and the colored display name GoldenHead.
        p.getInventory().addItem(Utils.BuildItem("&6GoldenHead", Material.GOLDEN_APPLE, 1, 0));
        p.sendMessage(Main.GetPrefix() + Utils.Color("&6GoldenHead &eGived!"));
        return true;
      }
      // Reloads only the config. The running game is not reloaded here, unlike ReloadGame.
      if (args[0].equalsIgnoreCase("ReloadConfig")) {
        Main.GetConfig().Reload();
        p.sendMessage(Main.GetPrefix() + Utils.Color("&aConfiguration Reloaded Successfully!"));
        return true;
      }
      if (args[0].equalsIgnoreCase("ReloadGame")) {
        // The current game's stats are disconnected before Load runs again on the same Game
        // object.
        Main.GetGame().GetStats().Disconnect();
        Main.GetGame().Load();
        p.sendMessage(
            Main.GetPrefix() + Utils.Color("&aGame configuration reloaded successfully, check the console for missing data!"));
        return true;
      }
    }
    p.sendMessage(Main.GetPrefix() + Utils.Color("&cArgument Invalid!"));
    // Makes the player send /CosmicFFA with no arguments, which runs this method again and shows
    // the help list.
    p.chat("/CosmicFFA");
    return true;
  }
}
