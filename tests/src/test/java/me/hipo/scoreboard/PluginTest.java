/*
 * Runs both scoreboard builds through the same scenarios, each on a fresh Server, and captures
 * everything printed so it can assert on that text. The scenarios check the default config written
 * on start, one sidebar per player, self-disable without PlaceholderAPI, op-only reload and update
 * notices driven by the shared reply.
 */
package me.hipo.scoreboard;

import static org.junit.Assert.*;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.concurrent.Callable;
import org.bukkit.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;

// Runs each built plugin jar on the stand-in server; https requests are answered with reply.
@RunWith(Parameterized.class)
public class PluginTest {
	/**
	 * reply feeds every fake https read, and only disconnect resets it to null, so a null after a
	 * run shows the connection was closed.
	 */
	static String reply, on = "§aScoreboard plugin has been successfully ", hey = "§cHey, there is an update to the Scoreboard plugin,";
	static {
		// The factory can be installed once per JVM, hence the static block, and returning null
		// for other protocols keeps their default handlers.
		URL.setURLStreamHandlerFactory(p -> p.equals("https") ? new URLStreamHandler() {
			protected URLConnection openConnection(URL url) {
				return new HttpURLConnection(url) {
					// A null reply makes getBytes throw, which is how the last test provokes the
					// update error.
					public InputStream getInputStream() { return new ByteArrayInputStream(reply.getBytes()); }
					public void connect() {}
					public void disconnect() { reply = null; }
					public boolean usingProxy() { return false; }
				};
			}
		} : null);
	}
	@Parameterized.Parameters(name = "{0}") public static String[] parts() { return new String[] {"001", "002"}; }
	@Parameterized.Parameter public String part;
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	// Steps: console lines, tick counts or actions.
	String run(File dir, boolean papi, Object... steps) throws Exception {
		String jar = dir + "/plugin.jar";
		// The jar is copied once per folder, so a second run in the same folder keeps the config
		// the first run wrote.
		if (!new File(jar).exists()) Files.copy(Path.of("../" + part + "_scoreboard/target/" + part + "_scoreboard.jar"), Path.of(jar));
		var bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		Server server = papi ? new Server("../stubs/target/stubs.jar", jar) : new Server(jar);
		// An Integer ticks that many times, a Callable runs mid-scenario (for example to edit the
		// config), and a String is a console line.
		for (Object step : steps) if (step instanceof Integer n) while (n-- > 0) server.tick(); else if (step instanceof Callable<?> c) c.call(); else server.run((String) step);
		return bytes.toString("UTF-8");
	}

	@Test public void startsWritesConfigAndStops() throws Exception {
		File dir = tmp.newFolder();
		Path config = Path.of(dir + "/Scoreboard/config.yml");
		String out = run(dir, true, "stop");
		assertTrue(out, out.startsWith(on + "activated\n") && out.endsWith(on + "disabled\n"));
		assertTrue(Files.readString(config).contains("Title: '&6&lScoreboard'"));
		// The user file lacks the default keys, and after the rerun it must hold only its own
		// section, rewritten in block style with Update as 1.
		Files.writeString(config, "Config: {Scoreboard: {Title: Mine, Update: '1'}}");
		run(dir, true);
		assertEquals("Config:\n  Scoreboard:\n    Title: Mine\n    Update: 1\n", Files.readString(config));
		assertEquals(part.equals("001"), new File(dir + "/bStats/config.yml").exists());
	}

	@Test public void eachPlayerGetsHisBoardUntilHeQuits() throws Exception {
		String board = part.equals("001") ? "§6§lScoreboard\n 5\n§fPlayer: §a%s 4\n§c§c 3\n§fOnline: §a%s 2\n§c§c§c§c 1\n" : "§6§lScoreboard\n§fPlayer: §a%s 2\n§fOnline: §a%s 1\n";
		// Bob quits and rejoins, and one tick later both boards count 2 online; within 20 ticks of
		// Alice quitting, Bob's board shows 1.
		String out = run(tmp.newFolder(), true, "join Alice op", "join Bob", "quit Bob", "join Bob", 1, "board Alice", "board Bob", "quit Alice", 20, "board Bob");
		assertTrue(out, out.endsWith(String.format(board + board + board, "Alice", 2, "Bob", 2, "Bob", 1)));
		assertEquals(1, Bukkit.getServer().tasks.size());
	}

	@Test public void disablesItselfWithoutPlaceholderApi() throws Exception {
		// The plugin disables itself while enabling, so dispatch finds no enabled owner for sbr,
		// and Alice's board prints null because none was set.
		String out = run(tmp.newFolder(), false, "sbr", "join Alice", 1, "board Alice");
		assertEquals("§c§lScoreboard plugin needs the PlaceholderAPI dependency to work.\n" + on + "disabled\nUnknown command: sbr\nnull\n", out);
		assertTrue(Bukkit.getServer().tasks.isEmpty());
	}

	@Test public void reloadsTheConfigForOpsOnly() throws Exception {
		File dir = tmp.newFolder();
		Callable<?> edit = () -> Files.writeString(Path.of(dir + "/Scoreboard/config.yml"), "Config: {Scoreboard: {Title: New, Update: 1}}");
		// Bob is not op, so hasPermission fails and after 20 ticks his board keeps the old title;
		// the console is op, and its reload brings New.
		String out = run(dir, true, "join Bob", edit, "as Bob sbr", 20, "board Bob", "sbr", 20, "board Bob");
		assertTrue(out, out.contains("Bob: §cNo permission.\n§6§lScoreboard\n") && out.contains("Config reloaded.\nNew\n"));
	}

	@Test public void noticesAnotherVersionOfAtMostSevenCharacters() throws Exception {
		reply = "2.0";
		String out = run(tmp.newFolder(), true, "join Alice op", "join Bob");
		assertTrue(out, out.contains("activated\n" + hey + "\n§cupdate it right here"));
		assertEquals(part.equals("001"), out.contains("Alice: " + hey));
		assertFalse(out.contains("Bob: "));
		assertNull(reply);
		// Neither 1.0, the eight-character 12345678 nor a failed null read may give a notice, and
		// only the null read prints the error.
		for (String other : new String[] {"1.0", "12345678", null}) {
			reply = other;
			out = run(tmp.newFolder(), true, "join Alice op");
			assertFalse(out.contains(hey));
			assertEquals(other == null, out.contains("Error while checking update."));
		}
	}
}
