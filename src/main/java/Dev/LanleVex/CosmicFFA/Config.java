package Dev.LanleVex.CosmicFFA;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A YAML file of the plugin's data folder. When it is missing, the default of the same name is
 * copied out of the jar first.
 */
public class Config extends YamlConfiguration {
  private File file;

  public Config(String name) {
    file = new File(Main.GetMain().getDataFolder(), name + ".yml");
    // Only a missing file is copied out of the jar, so edits made in the data folder survive a
    // restart.
    if (!file.exists())
      Main.GetMain().saveResource(name + ".yml", false);
    // Load and save errors are only logged. A file that fails to load leaves this configuration
    // empty.
    Reload();
  }

  public void Save() {
    try {
      save(file);
    } catch (Exception ex) {
      Utils.Debug("&cError Saving &e" + file.getName() + "&c Error &e" + ex);
    }
  }

  public void Reload() {
    try {
      load(file);
    } catch (Exception ex) {
      Utils.Debug("&cError Loading &e" + file.getName() + "&c Error &e" + ex);
    }
  }
}
