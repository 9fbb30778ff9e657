package com.pelsatra.omzp.v15.Config.Gameplay;

import com.pelsatra.omzp.OMZP;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;

/**
 * Static holder for ThirstConfig.yml in the OMZP data folder. setup must run before getConfig,
 * save or reload, or they will see null.
 */
public class ThirstConfig implements Listener {
	private static File file;
	private static FileConfiguration customFile;
	OMZP plugin;

	public static void setup() {
		file = new File(Bukkit.getServer().getPluginManager().getPlugin("OMZP").getDataFolder(), "ThirstConfig.yml");
		// A missing file is created empty so loadConfiguration reads a blank config. A failed
		// create is ignored.
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
			}
		}
		customFile = YamlConfiguration.loadConfiguration(file);
	}

	public static FileConfiguration getConfig() {
		return customFile;
	}

	public static void save() {
		try {
			customFile.save(file);
		} catch (IOException e) {
			System.out.println("Couldn't save file");
		}
	}

	/**
	 * Rereads from disk and drops any in-memory changes that were not saved.
	 */
	public static void reload() {
		customFile = YamlConfiguration.loadConfiguration(file);
	}

	/**
	 * Fills in defaults only for keys that are absent. They are set in memory and reach the file
	 * only when save is called.
	 */
	public ThirstConfig(OMZP plugin) {
		
		this.plugin = plugin;
		
        // - Hydration Values - Measured by number of seconds, Unless otherwise stated
        if (getConfig().getString("ThirstMax") == null) {
            getConfig().set("ThirstMax", 20);
            // - Maximum Thirst Value
        }
        if (getConfig().getString("ThirstSpeed") == null) {
            getConfig().set("ThirstSpeed", 45);
            // - Hydration depletion rate (normal)
        }
        if (getConfig().getString("ThirstDamageDelay") == null) {
            getConfig().set("ThirstDamageDelay", 1);
            // - Damage Interval when out of hydration
        }
        if (getConfig().getString("ThirstDamage") == null) {
            getConfig().set("ThirstDamage", 1);
            // - Amount of heart loss when very dehydrated
        }
        if (getConfig().getString("ThirstRenew") == null) {
            getConfig().set("ThirstRenew", 20);
            // - Hydration Renewed by one bottle
            // - of liquid (if set to 10, two bottles are needed)
        }
        if (getConfig().getString("ThirstRenew") == null) {
            getConfig().set("ThirstDefault", 20);
            // - Amount of hydration a player starts at
        }
        
        if (getConfig().getString("ThirstDefault") == null) {
            getConfig().set("ThirstDefault", 20);
        }
		
	}
}
