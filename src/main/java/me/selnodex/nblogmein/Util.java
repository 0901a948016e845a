package me.selnodex.nblogmein;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class Util {
	
	private final Main plugin;
	private static String prefixx;
	private static String info;
	private static String severe;
	private static String success;
	
	public Util(Main plugin) {
		this.plugin = plugin;
		init();
	}
	
	public void init() {
		prefixx = plugin.getConfig().getString("ChatConfiguration.prefixx", "&8[&3&lLogMeIn&8]");
		info = plugin.getConfig().getString("ChatConfiguration.chats.info", "&e");
		severe = plugin.getConfig().getString("ChatConfiguration.chats.severe", "&4");
		success = plugin.getConfig().getString("ChatConfiguration.chats.success", "&2");
	}
	
	public static enum Type {
		INFO, SUCCESS, SEVERE;
	}
		


	public static void show(CommandSender sender, Type type, String message) {
		String chats = "";
		switch (type) {
		case INFO:
			chats = info;
			break;
		case SUCCESS: 
			chats = success;
			break;
		case SEVERE:
			chats = severe;
			break;
		}
		String haltedMessage = prefixx + " " + ChatColor.RESET + chats + message;
		haltedMessage = ChatColor.translateAlternateColorCodes('&', haltedMessage);
		sender.sendMessage(haltedMessage);
	}

}
