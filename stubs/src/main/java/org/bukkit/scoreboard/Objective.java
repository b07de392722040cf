// Stand-in: Bukkit API.
package org.bukkit.scoreboard;

import java.util.*;

public class Objective {
	final Map<String, Score> scores = new LinkedHashMap<>();
	DisplaySlot slot;
	String title;
	public void setDisplaySlot(DisplaySlot slot) { this.slot = slot; }
	public void setDisplayName(String title) { this.title = title; }
	public Score getScore(String entry) { return scores.computeIfAbsent(entry, e -> new Score()); }
	public String toString() {
		// Unlike Bukkit, prints the title and then each entry with its score, highest score first.
		return title + scores.entrySet().stream().sorted((a, b) -> b.getValue().score - a.getValue().score).map(e -> "\n" + e.getKey() + " " + e.getValue().score).reduce("", String::concat);
	}
}
