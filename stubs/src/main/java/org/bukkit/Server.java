// Stand-in for the Minecraft server and its console.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.*;

public class Server implements BukkitScheduler {
	public final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	public final List<BukkitTask> tasks = new CopyOnWriteArrayList<>();
	final Map<String, Player> players = new LinkedHashMap<>();
	final List<Listener> listeners = new ArrayList<>();
	final CommandSender console = new CommandSender(null, true);

	public Server(String... jars) throws Exception {
		Bukkit.server = this;
		ClassLoader loader = getClass().getClassLoader();
		for (String jar : jars) {
			URL url = new File(jar).toURI().toURL();
			loader = new URLClassLoader(new URL[] {url}, loader);
			JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) new PluginDescriptionFile(JavaPlugin.resource(url, "plugin.yml")).yaml.get("main")).getConstructor().newInstance();
			plugins.put(plugin.getName(), plugin);
		}
		for (JavaPlugin plugin : plugins.values()) plugin.setEnabled(true);
	}
	public Server getPluginManager() { return this; }
	public Plugin getPlugin(String name) { return plugins.get(name); }
	/**
	 * Unlike Bukkit, the plugin argument is ignored, so disabling a plugin leaves its listeners
	 * registered.
	 */
	public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }
	/**
	 * Only flips the enabled flag, while Bukkit also cancels the plugin's tasks and unregisters
	 * its listeners.
	 */
	public void disablePlugin(Plugin plugin) { ((JavaPlugin) plugin).setEnabled(false); }
	public BukkitTask runTask(Plugin plugin, Runnable task) { return new BukkitTask(task, 0, -1); }
	public void tick() { for (BukkitTask task : tasks) if (task.tick()) tasks.remove(task); }
	public void run(String line) throws Exception {
		String[] words = (line + " ").split(" ", 3);
		Player player = players.get(words[1]);
		switch (words[0]) {
			case "join" -> {
				players.put(words[1], player = new Player(words[1], line.endsWith(" op")));
				for (Listener listener : listeners) for (var m : listener.getClass().getMethods())
					if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0] == PlayerJoinEvent.class) m.invoke(listener, new PlayerJoinEvent(player));
			}
			// No PlayerQuitEvent is fired, unlike Bukkit.
			case "quit" -> players.remove(words[1]);
			case "stop" -> plugins.values().forEach(this::disablePlugin);
			case "board" -> console.sendMessage("" + player.scoreboard);
			case "as" -> dispatch(player, words[2]);
			default -> dispatch(console, line);
		}
	}
	void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		Command command = plugins.values().stream().filter(JavaPlugin::isEnabled).map(p -> p.getCommand(words[0])).filter(Objects::nonNull).findFirst().orElse(null);
		if (command == null) sender.sendMessage("Unknown command: " + words[0]);
		else command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
	public static void main(String[] args) throws Exception {
		Server server = new Server(args);
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		new Thread(() -> { new Scanner(System.in).useDelimiter("\n").forEachRemaining(lines::add); lines.add("stop"); }).start();
		for (;;) {
			String line = lines.poll(50, TimeUnit.MILLISECONDS);
			if (line == null) { server.tick(); continue; }
			try { server.run(line); } catch (Exception e) { System.out.println(e); }
			if (line.equals("stop")) System.exit(0);
		}
	}
}
