// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {

	/**
	 * Folder is named after the class's simple name, whereas Bukkit uses the plugin name from
	 * plugin.yml.
	 */
	private final File configFile = new File("plugins/" + getClass().getSimpleName(), "config.yml");
	private FileConfiguration config;

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = new FileConfiguration(configFile, getClass().getResourceAsStream("/config.yml"));
	}

	public void saveConfig() {
		getConfig().save(configFile);
	}

}
