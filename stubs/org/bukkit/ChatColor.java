package org.bukkit;

// Stand-in for the Bukkit API: chat colour codes.
public enum ChatColor {
	RESET;

	@Override
	public String toString() {
		return "\u00a7r";
	}

	public static String translateAlternateColorCodes(char code, String text) {
		return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(code)) + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
	}
}
