/*
 * Formats and sends plugin chat messages. A static prefix and one color per message Type are read
 * from the config when the constructor runs. The show method joins the prefix, a reset, the type's
 * color and the text, turning & codes into Minecraft color codes.
 */
package me.selnodex.nblogmein;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class Util {
	
	private final Main plugin;
	private static String prefix;
	private static String info;
	private static String severe;
	private static String success;
	
	public Util(Main plugin) {
		this.plugin = plugin;
		init();
	}
	
	public void init() {
		prefix = plugin.getConfig().getString("ChatConfiguration.prefixx", "&8[&3&lLogMeIn&8]");
		info = plugin.getConfig().getString("ChatConfiguration.chats.info", "&e");
		severe = plugin.getConfig().getString("ChatConfiguration.chats.severe", "&4");
		success = plugin.getConfig().getString("ChatConfiguration.chats.success", "&2");
	}
	
	public static enum Type {
		INFO, SUCCESS, SEVERE;
	}
		


	/**
	 * Reads the static fields, so a Util must have been constructed first, as Main.onEnable does.
	 */
	public static void show(CommandSender sender, Type type, String message) {
		String color = "";
		switch (type) {
		case INFO:
			color = info;
			break;
		case SUCCESS: 
			color = success;
			break;
		case SEVERE:
			color = severe;
			break;
		}
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " " + ChatColor.RESET + color + message));
	}

}
