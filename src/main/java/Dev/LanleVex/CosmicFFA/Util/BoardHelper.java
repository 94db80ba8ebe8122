/*
 * Gives one player a private scoreboard with a sidebar of up to 15 lines and changes a line's text
 * through team prefixes and suffixes instead of replacing score entries. The constructor registers
 * a dummy objective on the sidebar and fifteen teams, each holding one fixed colour-code entry.
 * SetSlotsFromList maps a list of lines onto slots from the top down and hides unused slots.
 * SetSlot shows a slot by scoring its entry with the slot number and splits the text into a prefix
 * of up to 16 characters and a suffix of up to 16 characters. The setters skip the write when the
 * value has not changed.
 */
package Dev.LanleVex.CosmicFFA.Util;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class BoardHelper {
    private Scoreboard Board;
    private Objective Obj;
    private Player p;

    @SuppressWarnings("deprecation")
    public BoardHelper(Player p) {
        this.p = p;
        Board = Bukkit.getScoreboardManager().getNewScoreboard();
        // With the "dummy" criterion the scores change only through this code.
        Obj = Board.registerNewObjective("ZyperFFA", "dummy");
        Obj.setDisplaySlot(DisplaySlot.SIDEBAR);
        p.setScoreboard(Board);
        // Teams Slot_1 to Slot_15 each get their own entry, ChatColor.values()[1] to [15], so no
        // two slots share one.
        for (int x = 1; x <= 15; x++) {
            Team Tm = Board.registerNewTeam("Slot_" + x);
            Tm.addEntry(GetEntry(x));
        }
    }

    public void SetTitle(String Title) {
        // The cut is made before colouring, so the 32-character limit counts the raw '&' codes.
        if (Title.length() > 32) {
            Title = Title.substring(0, 32);
        }
        if (!Obj.getDisplayName().equals(Color(Title))) {
            Obj.setDisplayName(Color(Title));
        }
    }

    public void SetSlot(int Slot, String Text) {
        Team Tm = Board.getTeam("Slot_" + Slot);
        String Entry = GetEntry(Slot);
        // The score equals the slot number, so higher slots are drawn higher. It is set only when
        // the entry is not yet on the board.
        if (!Board.getEntries().contains(Entry)) {
            Obj.getScore(Entry).setScore(Slot);
        }
        String Prefix = GetPrefixSplit(Text);
        // The suffix starts with the prefix's last colour codes so the colour carries across the
        // split. For 20 plain characters, the prefix is characters 0 to 15 and the suffix is that
        // colour followed by characters 16 to 19, then cut to 16 characters.
        String Suffix = GetPrefixSplit(ChatColor.getLastColors(Prefix) + GetSuffixSplit(Text));
        if (!Tm.getPrefix().equals(Prefix)) {
            Tm.setPrefix(Prefix);
        }
        if (!Tm.getSuffix().equals(Suffix)) {
            Tm.setSuffix(Suffix);
        }
    }

    public void RemoveSlot(int Slot) {
        String Entry = GetEntry(Slot);
        // Resetting the score hides the line but keeps the team and its entry, so a later SetSlot
        // shows the line again.
        if (Board.getEntries().contains(Entry)) {
            Board.resetScores(Entry);
        }
    }

    public void SetSlotsFromList(List<String> Lines) {
        // The caller's list is trimmed in place to its first 15 lines.
        while (Lines.size() > 15) {
            Lines.remove(Lines.size() - 1);
        }
        // With 3 lines, slots 4 to 15 are hidden and the lines go to slots 3, 2 and 1, so the
        // first line gets the highest score and shows at the top.
        int Slot = Lines.size();
        if (Slot < 15) {
            for (int X = Slot + 1; X <= 15; X++) {
                RemoveSlot(X);
            }
        }
        for (String Line : Lines) {
            SetSlot(Slot, Line);
            Slot--;
        }
    }

    public void ClearScoreBoard() {
        // Only the sidebar slot of this board is cleared. The objective and teams stay registered.
        Board.clearSlot(DisplaySlot.SIDEBAR);
    }

    public Player GetPlayer() {
        return p;
    }

    // Each slot uses a distinct color code as its invisible score entry
    private String GetEntry(int Slot) {
        return ChatColor.values()[Slot].toString();
    }

    private String GetPrefixSplit(String Text) {
        Text = Color(Text);
        // A colour code at the 16th character goes whole into the suffix.
        return Text.length() > 16 ? Text.substring(0, Text.charAt(15) == ChatColor.COLOR_CHAR ? 15 : 16) : Text;
    }

    private String GetSuffixSplit(String Text) {
        Text = Color(Text);
        int Split = Text.length() > 16 && Text.charAt(15) == ChatColor.COLOR_CHAR ? 15 : 16;
        if (Text.length() > Split + 16) {
            Text = Text.substring(0, Split + 16);
        }
        // Gives the up to 16 characters after the prefix; text of 16 or fewer characters gives an
        // empty suffix.
        return Text.length() > 16 ? Text.substring(Split, Text.length()) : "";
    }

    private String Color(String Text) {
        return ChatColor.translateAlternateColorCodes('&', Text);
    }
}
