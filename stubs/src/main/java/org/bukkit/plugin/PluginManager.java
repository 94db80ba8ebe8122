// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
  private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
  private final List<Object[]> handlers = new ArrayList<>();

  public void addPlugin(JavaPlugin plugin) {
    plugins.put(plugin.getName(), plugin);
  }

  public JavaPlugin getPlugin(String name) {
    return plugins.get(name);
  }

  public List<JavaPlugin> getPlugins() {
    return new ArrayList<>(plugins.values());
  }

  public boolean isPluginEnabled(String name) {
    return plugins.containsKey(name) && plugins.get(name).isEnabled();
  }

  public void enablePlugin(JavaPlugin plugin) {
    if (plugin.isEnabled())
      return;
    plugin.setEnabled(true);
    try {
      plugin.onEnable();
    } catch (Throwable ex) {
      Bukkit.getServer().error("Error occurred while enabling " + plugin.getName(), ex);
      disablePlugin(plugin);
    }
  }

  /** Calls onDisable once and drops the plug-in's listeners and tasks. */
  public void disablePlugin(JavaPlugin plugin) {
    if (!plugin.isEnabled())
      return;
    plugin.setEnabled(false);
    try {
      plugin.onDisable();
    } catch (Throwable ex) {
      Bukkit.getServer().error("Error occurred while disabling " + plugin.getName(), ex);
    }
    handlers.removeIf(handler -> handler[0] == plugin);
    Bukkit.getServer().cancelTasks(plugin);
  }

  /** Registers each @EventHandler method of the listener. */
  public void registerEvents(Listener listener, JavaPlugin plugin) {
    if (!plugin.isEnabled())
      throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
    // Only methods declared on the listener's own class are found, while Bukkit also takes
    // inherited public ones.
    for (Method method : listener.getClass().getDeclaredMethods()) {
      if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
          && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
        method.setAccessible(true);
        handlers.add(new Object[] { plugin, listener, method });
      }
    }
  }

  /** Hands the event to every handler whose parameter type accepts it, in the order registered. */
  public void callEvent(Event event) {
    // Runs handlers in registration order with no priorities, and cancelled events still reach
    // each one, while Bukkit sorts by EventPriority and skips ignoreCancelled handlers.
    for (Object[] handler : new ArrayList<>(handlers)) {
      Method method = (Method) handler[2];
      if (!method.getParameterTypes()[0].isInstance(event))
        continue;
      try {
        method.invoke(handler[1], event);
      } catch (InvocationTargetException ex) {
        Bukkit.getServer().error("Could not pass event " + event.getClass().getSimpleName() + " to "
            + ((JavaPlugin) handler[0]).getName(), ex.getCause());
      } catch (IllegalAccessException ex) {
        Bukkit.getServer().error("Could not pass event " + event.getClass().getSimpleName(), ex);
      }
    }
  }
}
