// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A configuration kept in a YAML file; item stacks are written as maps marked "==". */
public class YamlConfiguration extends ConfigurationSection {
  private static final String ITEM = "org.bukkit.inventory.ItemStack";

  public static YamlConfiguration loadConfiguration(File file) {
    YamlConfiguration config = new YamlConfiguration();
    // Only IO errors are caught, so malformed YAML escapes as a SnakeYAML exception; Bukkit logs a
    // bad file and still returns the configuration.
    try {
      config.load(file);
    } catch (IOException ex) {
      // A missing or unreadable file gives an empty configuration.
    }
    return config;
  }

  @SuppressWarnings("unchecked")
  public void load(File file) throws IOException {
    try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
      Object root = fromYaml(new Yaml().load(in));
      // A top level that is not a map gives an empty configuration, where Bukkit throws
      // InvalidConfigurationException.
      map = root instanceof Map ? (Map<String, Object>) root : new LinkedHashMap<String, Object>();
    }
  }

  public void save(File file) throws IOException {
    DumperOptions options = new DumperOptions();
    options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    options.setIndent(2);
    file.getAbsoluteFile().getParentFile().mkdirs();
    try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
      new Yaml(options).dump(toYaml(map), out);
    }
  }

  @SuppressWarnings("unchecked")
  private static Object fromYaml(Object value) {
    if (value instanceof Map) {
      Map<String, Object> map = new LinkedHashMap<>();
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
        map.put(String.valueOf(entry.getKey()), fromYaml(entry.getValue()));
      // Only item stacks are rebuilt from "==" maps; Bukkit does so for every registered
      // serializable class.
      return ITEM.equals(map.get("==")) ? ItemStack.deserialize(map) : map;
    }
    if (value instanceof List) {
      List<Object> list = new ArrayList<>();
      for (Object item : (List<?>) value)
        list.add(fromYaml(item));
      return list;
    }
    return value;
  }

  private static Object toYaml(Object value) {
    if (value instanceof ItemStack) {
      Map<String, Object> map = new LinkedHashMap<>();
      map.put("==", ITEM);
      map.putAll(((ItemStack) value).serialize());
      return map;
    }
    if (value instanceof Map) {
      Map<String, Object> map = new LinkedHashMap<>();
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
        map.put(String.valueOf(entry.getKey()), toYaml(entry.getValue()));
      return map;
    }
    if (value instanceof Object[] || value instanceof List) {
      List<Object> list = new ArrayList<>();
      for (Object item : value instanceof List ? (List<?>) value : java.util.Arrays.asList((Object[]) value))
        list.add(toYaml(item));
      return list;
    }
    return value;
  }
}
