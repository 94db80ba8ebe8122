// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Values under dotted paths, keys kept in the order they came. */
public class ConfigurationSection {
  protected Map<String, Object> map;

  public ConfigurationSection() {
    this(new LinkedHashMap<String, Object>());
  }

  public ConfigurationSection(Map<String, Object> map) {
    this.map = map;
  }

  public Set<String> getKeys(boolean deep) {
    // The deep flag is ignored and only top-level keys come back, unlike Bukkit, where true also
    // lists nested paths.
    return new LinkedHashSet<>(map.keySet());
  }

  @SuppressWarnings("unchecked")
  public Object get(String path) {
    Object value = map;
    for (String key : path.split("\\.")) {
      if (!(value instanceof Map))
        return null;
      value = ((Map<String, Object>) value).get(key);
    }
    return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : value;
  }

  @SuppressWarnings("unchecked")
  public void set(String path, Object value) {
    String[] keys = path.split("\\.");
    Map<String, Object> section = map;
    for (int i = 0; i < keys.length - 1; i++) {
      Object child = section.get(keys[i]);
      if (!(child instanceof Map)) {
        child = new LinkedHashMap<String, Object>();
        section.put(keys[i], child);
      }
      section = (Map<String, Object>) child;
    }
    if (value == null)
      section.remove(keys[keys.length - 1]);
    else
      section.put(keys[keys.length - 1], value);
  }

  public ConfigurationSection getConfigurationSection(String path) {
    Object value = get(path);
    return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
  }

  public String getString(String path) {
    Object value = get(path);
    return value == null ? null : value.toString();
  }

  public boolean getBoolean(String path) {
    Object value = get(path);
    return value instanceof Boolean && (Boolean) value;
  }

  public int getInt(String path) {
    Object value = get(path);
    return value instanceof Number ? ((Number) value).intValue() : 0;
  }

  public long getLong(String path) {
    Object value = get(path);
    return value instanceof Number ? ((Number) value).longValue() : 0;
  }

  public List<String> getStringList(String path) {
    List<String> list = new ArrayList<>();
    Object value = get(path);
    // Every item is turned into text, whereas Bukkit keeps only strings and primitive wrappers.
    if (value instanceof List)
      for (Object item : (List<?>) value)
        list.add(String.valueOf(item));
    return list;
  }

  @Override
  public String toString() {
    return map.toString();
  }
}
