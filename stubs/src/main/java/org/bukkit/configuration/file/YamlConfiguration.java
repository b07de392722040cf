// Stand-in: Bukkit API; YAML through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.*;

public class YamlConfiguration {
	Map<String, Object> map = new LinkedHashMap<>();
	public YamlConfiguration defaults;
	final YamlConfigurationOptions options = new YamlConfigurationOptions();
	public static YamlConfiguration load(InputStream in) {
		YamlConfiguration config = new YamlConfiguration();
		config.map = Objects.requireNonNullElse(new Yaml().load(in), config.map);
		return config;
	}
	public static YamlConfiguration loadConfiguration(File file) {
		try { return load(new FileInputStream(file)); } catch (IOException e) { return new YamlConfiguration(); }
	}
	public YamlConfigurationOptions options() { return options; }
	public void addDefault(String path, Object value) {
		if (defaults == null) defaults = new YamlConfiguration();
		defaults.set(path, value);
	}
	Object get(String path) {
		Object value = map;
		for (String key : path.split("\\.")) value = value instanceof Map m ? m.get(key) : null;
		return value == null && defaults != null ? defaults.get(path) : value;
	}
	public boolean isSet(String path) { return get(path) != null; }
	public String getString(String path) { return Objects.toString(get(path), null); }
	/**
	 * A value that is set but is not a number gives 0 here, while Bukkit falls back to the
	 * default's number.
	 */
	public int getInt(String path) { return get(path) instanceof Number n ? n.intValue() : 0; }
	public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean b ? b : def; }
	public List<String> getStringList(String path) { return get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of(); }
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = map;
		for (int i = 0; i < keys.length - 1; i++) section = (Map<String, Object>) section.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
		section.put(keys[keys.length - 1], value);
	}
	public void save(File file) throws IOException {
		// Defaults are merged by top-level key only, so an existing section gains none of its
		// missing nested defaults, unlike Bukkit.
		if (options.copyDefaults && defaults != null) defaults.map.forEach(map::putIfAbsent);
		DumperOptions dump = new DumperOptions();
		dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), new Yaml(dump).dump(map));
	}
}
