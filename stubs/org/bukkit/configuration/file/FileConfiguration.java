// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final Map<String, Object> values;
	private final Map<String, Object> defaults;

	public FileConfiguration(File file, InputStream defaults) {
		try {
			values = new Yaml().load(file.exists() ? new String(Files.readAllBytes(file.toPath())) : "{}");
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		this.defaults = new Yaml().load(defaults);
	}

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean copy) {
		if (copy) {
			defaults.forEach(values::putIfAbsent);
		}
	}

	public String getString(String path) {
		return (String) values.getOrDefault(path, defaults.get(path));
	}

	public boolean getBoolean(String path) {
		// A missing key with no default throws NullPointerException here, unlike Bukkit, which
		// returns false.
		return (Boolean) values.getOrDefault(path, defaults.get(path));
	}

	public void save(File file) {
		file.getParentFile().mkdirs();
		try {
			Files.write(file.toPath(), new Yaml().dumpAsMap(values).getBytes());
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

}
