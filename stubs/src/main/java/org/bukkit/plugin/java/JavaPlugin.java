// Stand-in: Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.logging.Logger;
import org.bukkit.*;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.*;

public class JavaPlugin implements Plugin {
	final URL jar = getClass().getProtectionDomain().getCodeSource().getLocation();
	final PluginDescriptionFile description = new PluginDescriptionFile(resource(jar, "plugin.yml"));
	final File dataFolder = new File(new File(jar.getPath()).getParent(), getName());
	final Map<String, Command> commands = new HashMap<>();
	YamlConfiguration config;
	boolean enabled;
	public static InputStream resource(URL jar, String name) { return new URLClassLoader(new URL[] {jar}, null).getResourceAsStream(name); }
	public static <T> T getPlugin(Class<T> type) { return type.cast(Bukkit.getServer().plugins.values().stream().filter(type::isInstance).findFirst().get()); }
	public String getName() { return (String) description.yaml.get("name"); }
	public PluginDescriptionFile getDescription() { return description; }
	public File getDataFolder() { return dataFolder; }
	public Logger getLogger() { return Logger.getLogger(getName()); }
	public boolean isEnabled() { return enabled; }
	public Server getServer() { return Bukkit.getServer(); }
	public Server getPluginLoader() { return getServer(); }
	public Command getCommand(String name) { return ((Map<?, ?>) description.yaml.getOrDefault("commands", Map.of())).containsKey(name) ? commands.computeIfAbsent(name, n -> new Command()) : null; }
	public YamlConfiguration getConfig() { if (config == null) reloadConfig(); return config; }
	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		config.defaults = YamlConfiguration.load(resource(jar, "config.yml"));
	}
	public void saveConfig() {
		// A failed write throws here, where Bukkit only logs it.
		try { getConfig().save(new File(dataFolder, "config.yml")); } catch (IOException e) { throw new UncheckedIOException(e); }
	}
	public void setEnabled(boolean value) {
		if (enabled != value) { enabled = value; if (value) onEnable(); else onDisable(); }
	}
	public void onEnable() {}
	public void onDisable() {}
}
