// Stand-in: Bukkit API.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {
	boolean copyDefaults;
	public YamlConfigurationOptions copyDefaults(boolean value) { copyDefaults = value; return this; }
	/**
	 * Ignored here, whereas Bukkit writes the header at the top of the saved file.
	 */
	public YamlConfigurationOptions header(String value) { return this; }
}
