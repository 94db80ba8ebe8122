/*
 * Refreshes the sidebar of every player in the game once per second. Constructing a BoardTask
 * schedules it at once, and each run walks all GamePlayers and calls Send for each. Send keeps one
 * BoardHelper per Player in a map, drops offline players, and picks the lobby or in-game layout by
 * whether the player is in any of the five modes. Lobby and Game each read a title and a list of
 * lines from the config, fill in tokens per line, optionally pass each line through
 * PlaceholderAPI, colour it, and hand the list to the helper. Remove is the way out of this state
 * and expects Send to have seen the player.
 */
package Dev.LanleVex.CosmicFFA.Tasks;

import Dev.LanleVex.CosmicFFA.Game.Game;
import Dev.LanleVex.CosmicFFA.Game.GamePlayer;
import Dev.LanleVex.CosmicFFA.Main;
import Dev.LanleVex.CosmicFFA.Util.BoardHelper;
import Dev.LanleVex.CosmicFFA.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.DisplaySlot;

public class BoardTask extends BukkitRunnable {
    /**
     * One helper per Player object, made on the first Send for that player and kept until the
     * player is seen offline or Remove is called.
     */
    private HashMap<Player, BoardHelper> Players;

    public BoardTask() {
        Players = new HashMap<>();
        // A delay and period of 20 ticks give the first refresh after one second and one refresh
        // per second after that. Each new BoardTask starts its own timer.
        runTaskTimer(Main.GetMain(), 20L, 20L);
    }

    @Override
    public void run() {
        Send();
    }

    private void Send() {
        for (GamePlayer Gp : Main.GetGame().GetPlayers()) {
            Send(Gp.GetPlayer());
        }
    }

    public void Send(Player p) {
        // The helper is made before the online check, so a player who is offline gets a helper
        // that is put into the map and removed again in the same call.
        if (!Players.containsKey(p)) {
            Players.put(p, new BoardHelper(p));
        }
        if (!p.isOnline()) {
            Players.remove(p);
        } else {
            // A player in any one of Normal, Build, SG, Potion or Combo gets the in-game layout.
            // Every other player gets the lobby layout.
            if (!Main.GetGame().Contains(p, Game.Mode.Normal) && !Main.GetGame().Contains(p, Game.Mode.Build)
                    && !Main.GetGame().Contains(p, Game.Mode.SG) && !Main.GetGame().Contains(p, Game.Mode.Potion)
                    && !Main.GetGame().Contains(p, Game.Mode.Combo)) {
                Lobby(p);
            } else {
                Game(p);
            }
        }
    }

    private void Lobby(Player p) {
        // Only the {>>} token is filled in the title. Colouring and the 32-character cut are left
        // to BoardHelper.SetTitle.
        String Title = Main.GetConfig().getString("ScoreBoard.InLobby.Title").replace("{>>}", "\ufffd");
        List<String> Scores = new ArrayList<>();
        Date D = new Date();
        String Time = new SimpleDateFormat("HH:mm:ss").format(D);
        // The date is a two-digit day, month and year with the spaces replaced by slashes.
        String Fecha = new SimpleDateFormat("dd MM yy").format(D).replace(" ", "/");
        // Looked up once per refresh and read for every stats token on every line.
        GamePlayer Gp = Main.GetGame().GetPlayer(p);
        for (String Text : Main.GetConfig().getStringList("ScoreBoard.InLobby.Lines")) {
            Text = Text.replace("{>>}", "\ufffd");
            Text = Text.replace("{Date}", Fecha);
            Text = Text.replace("{Time}", Time);
            Text = Text.replace("{Ping}", Utils.GetPing(p) + "");
            Text = Text.replace("{Player}", p.getName());
            Text = Text.replace("{Kills}", Gp.GetKills() + "");
            Text = Text.replace("{Deaths}", Gp.GetDeaths() + "");
            Text = Text.replace("{Kdr}", Gp.GetKDR());
            Text = Text.replace("{Elo}", Gp.GetElo() + "");
            Text = Text.replace("{Rank}", Gp.GetRank());
            Text = Text.replace("{Playing}", Main.GetGame().GetPlayers().size() + "");
            // PlaceholderAPI runs only when the hook is active, and it sees each line after the
            // built-in tokens are filled.
            if (Main.IsPapiHooked()) {
                Text = PlaceholderAPI.setPlaceholders(p, Text);
            }
            Scores.add(Utils.Color(Text));
        }
        Players.get(p).SetTitle(Title);
        // SetSlotsFromList keeps at most 15 lines and puts the first line at the top.
        Players.get(p).SetSlotsFromList(Scores);
    }

    /**
     * Works like Lobby but reads the InGame config paths and also fills {Mode}.
     */
    private void Game(Player p) {
        String Title = Main.GetConfig().getString("ScoreBoard.InGame.Title").replace("{>>}", "\ufffd");
        List<String> Scores = new ArrayList<>();
        Date D = new Date();
        String Time = new SimpleDateFormat("HH:mm:ss").format(D);
        String Fecha = new SimpleDateFormat("dd MM yy").format(D).replace(" ", "/");
        GamePlayer Gp = Main.GetGame().GetPlayer(p);
        for (String Text : Main.GetConfig().getStringList("ScoreBoard.InGame.Lines")) {
            Text = Text.replace("{>>}", "\ufffd");
            Text = Text.replace("{Date}", Fecha);
            Text = Text.replace("{Time}", Time);
            Text = Text.replace("{Ping}", Utils.GetPing(p) + "");
            Text = Text.replace("{Player}", p.getName());
            Text = Text.replace("{Kills}", Gp.GetKills() + "");
            Text = Text.replace("{Deaths}", Gp.GetDeaths() + "");
            Text = Text.replace("{Kdr}", Gp.GetKDR());
            Text = Text.replace("{Elo}", Gp.GetElo() + "");
            Text = Text.replace("{Rank}", Gp.GetRank());
            Text = Text.replace("{Playing}", Main.GetGame().GetPlayers().size() + "");
            // The first matching mode in the order Normal, Build, Potion, SG, Combo gives the
            // {Mode} text. "None" is only reached if the player is in none of them, which Send
            // already rules out before calling Game.
            if (Main.GetGame().Contains(p, Game.Mode.Normal)) {
                Text = Text.replace("{Mode}", Game.Mode.Normal.toString());
            } else if (Main.GetGame().Contains(p, Game.Mode.Build)) {
                Text = Text.replace("{Mode}", Game.Mode.Build.toString());
            } else if (Main.GetGame().Contains(p, Game.Mode.Potion)) {
                Text = Text.replace("{Mode}", Game.Mode.Potion.toString());
            } else if (Main.GetGame().Contains(p, Game.Mode.SG)) {
                Text = Text.replace("{Mode}", Game.Mode.SG.toString());
            } else if (Main.GetGame().Contains(p, Game.Mode.Combo)) {
                Text = Text.replace("{Mode}", Game.Mode.Combo.toString());
            } else {
                Text = Text.replace("{Mode}", "None");
            }
            if (Main.IsPapiHooked()) {
                Text = PlaceholderAPI.setPlaceholders(p, Text);
            }
            Scores.add(Utils.Color(Text));
        }
        Players.get(p).SetTitle(Title);
        Players.get(p).SetSlotsFromList(Scores);
    }

    /**
     * Needs a helper already in the map for p. It clears the sidebar both on the helper's board
     * and on whatever scoreboard the player now has.
     */
    public void Remove(Player p) {
        Players.get(p).ClearScoreBoard();
        Players.remove(p);
        p.getScoreboard().clearSlot(DisplaySlot.SIDEBAR);
    }
}
