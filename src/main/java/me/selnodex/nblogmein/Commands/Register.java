/*
 * Turns an unregistered player into a registered one by writing p1 as REGISTERED and the chosen
 * password under their UUID in the config, then saving. It needs the permission, two matching
 * arguments, p1 reading Unregistered, and the config's register flag set to true. On success the
 * player is dropped from both the login and newPlayers lists, so registering also logs them in and
 * stops the register reminder.
 */
package me.selnodex.nblogmein.Commands;

import java.util.UUID;

import me.selnodex.nblogmein.Main;
import me.selnodex.nblogmein.Util;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Register  implements CommandExecutor{
	
	private Main plugin;
	
	public Register(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String lbl,
			String[] args) {
		if(!(sender instanceof Player)) {
			Util.show(sender, Util.Type.SEVERE, "Player command only!");
			return true;
		}
		Player player = (Player)sender;
		UUID uuid = player.getUniqueId();
		String registration = plugin.getConfig().getString("log-me-in.Users." + uuid + ".p1");
		String registerAllowed = plugin.getConfig().getString("log-me-in.register");
		if(player.hasPermission("logmein.register")) {
			if(args.length == 2) {
				// The join listener writes UNREGISTERED for new players, and this comparison
				// ignores case, so that value matches here.
				if(registration.equalsIgnoreCase("Unregistered")) {
					if(registerAllowed.equalsIgnoreCase("true")) {
						if(args[0].equalsIgnoreCase(args[1])) {
							plugin.getConfig().set("log-me-in.Users." + uuid + ".p1", "REGISTERED");
							plugin.getConfig().set("log-me-in.Users." + uuid +  ".password", args[0]);
							plugin.saveConfig();
							plugin.login.remove(player.getName());
							plugin.newPlayers.remove(player.getName());
							Util.show(player, Util.Type.SUCCESS, "You are now a registered player! Don't forget your password!");
						} else {
							Util.show(player, Util.Type.SEVERE, "Password did not match!");
						}
					} else {
						Util.show(player, Util.Type.SEVERE, "You are not allowed to register! Contact your server administrator!");
					}
				} else {
					Util.show(player, Util.Type.INFO, "You are a registered user! Please use /login <password>!");
				}
			} else {
				Util.show(player, Util.Type.SEVERE, "Error: Invalid Argument! Usage: /register <password> <retrypassword>!");
			}
		}
		return true;
	}

}
