/*
 * On enable, creates the plugin data folder, sets up and saves the thirst configuration, and
 * registers the thirst listener; on disable, saves that configuration again.
 */
package com.pelsatra.omzp;

import com.pelsatra.omzp.v15.Config.Gameplay.ThirstConfig;
import com.pelsatra.omzp.v15.Events.Gameplay.ThirstEvent;

import org.bukkit.plugin.java.JavaPlugin;

public class OMZP extends JavaPlugin {

	@Override
	public void onEnable() {
		getDataFolder().mkdirs();
		ThirstConfig.setup();
		new ThirstConfig(this);
		ThirstConfig.save();
		getServer().getPluginManager().registerEvents(new ThirstEvent(this), this);
	}

	@Override
	public void onDisable() {
		ThirstConfig.save();
	}
}
