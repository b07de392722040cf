// Stand-in: Bukkit API.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

public class PluginDescriptionFile {
	public final Map<String, Object> yaml;
	public PluginDescriptionFile(InputStream in) { yaml = new org.yaml.snakeyaml.Yaml().load(in); }
	/**
	 * A missing version gives the text "null" here, while Bukkit rejects such a plugin.yml.
	 */
	public String getVersion() { return "" + yaml.get("version"); }
}
