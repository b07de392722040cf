// Stand-in: Bukkit API.
package org.bukkit;

public final class ChatColor {
	public static final String RED = "\u00a7c";
	/**
	 * Unlike Bukkit, the code letter after the section sign keeps its case here.
	 */
	public static String translateAlternateColorCodes(char code, String text) { return text.replaceAll(java.util.regex.Pattern.quote("" + code) + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7"); }
}
