// Stand-in for the Spigot 1.8.8 server API (see README.md): not the real class, only what CosmicFFA calls.
package org.bukkit.event.weather;

import org.bukkit.World;
import org.bukkit.event.Event;

public class WeatherChangeEvent extends Event {
  private final World world;
  private final boolean rain;

  public WeatherChangeEvent(World world, boolean rain) {
    this.world = world;
    this.rain = rain;
  }

  public World getWorld() {
    return world;
  }

  public boolean toWeatherState() {
    return rain;
  }
}
