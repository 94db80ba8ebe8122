/*
 * At construction, checks whether the plugin's own version matches the latest version published
 * for a SpigotMC resource, unless "UpdateCheck" is false in the config. Check posts to the
 * SpigotMC legacy update endpoint and reads the first line of the reply. It strips letters and
 * spaces from both version strings and sets Updated to whether they are equal. The result is only
 * logged and exposed through getters. Errors are logged, leaving Updated false and SpigotVersion
 * possibly null. The request runs on the calling thread.
 */
package Dev.LanleVex.CosmicFFA.Util;

import Dev.LanleVex.CosmicFFA.Main;
import Dev.LanleVex.CosmicFFA.Utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class Updater {
    private int PluginID;
    private String PluginVersion, SpigotVersion;
    private boolean Cancelled = false, Updated = false;

    public Updater(int PluginID) {
        try {
            this.PluginID = PluginID;
            PluginVersion = Main.GetMain().getDescription().getVersion();
            // Cancelled is set before Check runs, so with the config flag off Check returns at
            // once.
            Cancelled = !Main.GetConfig().getBoolean("UpdateCheck");
            Check();
        } catch (Exception ex) {
            Utils.Debug("&cError on load new updater>> &f" + ex);
        }
    }

    public boolean IsCancelled() {
        return Cancelled;
    }

    public boolean IsUpdated() {
        return Updated;
    }

    public int GetPluginID() {
        return PluginID;
    }

    public String GetSpigotVersion() {
        return SpigotVersion;
    }

    public String GetPluginVersion() {
        return PluginVersion;
    }

    public void Check() {
        if (Cancelled) {
            Utils.Debug("&cThe updater is disabled skipping!");
            return;
        }
        try {
            HttpURLConnection Con = (HttpURLConnection) new URL("https://api.spigotmc.org/legacy/update.php?resource=" + PluginID).openConnection();
            Con.setDoOutput(true);
            Con.setRequestMethod("POST");

            String Key = "key=YOUR_API_KEY&resource=" + PluginID;
            Con.getOutputStream().write(Key.getBytes("UTF-8"));
            // Only the first line of the reply is read. Letters and spaces are removed, while
            // digits, dots and other symbols stay.
            SpigotVersion = new BufferedReader(new InputStreamReader(Con.getInputStream())).readLine().replaceAll("[a-zA-Z ]", "");
            // The local version loses its letters and spaces the same way before the two are
            // compared.
            if (SpigotVersion.equals(PluginVersion.replaceAll("[a-zA-Z ]", ""))) {
                Updated = true;
                Utils.Debug("&eNot news updates found the plugin is updated &d" + SpigotVersion + "&e!");
            } else {
                // Any difference after stripping, whether the published version is higher or
                // lower, lands here and is reported as an update.
                Updated = false;
                Utils.Debug("&aNew update &d" + SpigotVersion + "&a available to download!");
            }
        } catch (Exception ex) {
            Utils.Debug("&4Error to check for news updates Ex>> &f" + ex);
        }
    }
}
