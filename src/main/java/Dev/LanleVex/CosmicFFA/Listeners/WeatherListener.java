/*
 * While the game is set up, cancels every change to rain in any world; changes back to clear
 * weather still go through.
 */
package Dev.LanleVex.CosmicFFA.Listeners;

import Dev.LanleVex.CosmicFFA.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.weather.WeatherChangeEvent;

public class WeatherListener implements Listener {

	@EventHandler
	public void OnWeather(WeatherChangeEvent e) {
		if(Main.GetGame().IsSetup()) {
			if(e.toWeatherState()) {
				e.setCancelled(true);
			}
		}
	}

}
