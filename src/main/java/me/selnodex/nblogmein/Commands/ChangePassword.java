/*
 * Lets a player replace the password stored under their UUID in the plugin config, once they are
 * registered and logged in. It reads the config's per-user p1 and password keys and the plugin's
 * login list, which holds the names of players who joined but have not logged in yet. The checks
 * run in order: permission, argument count, registration, login, old password. The first check
 * that fails picks the message sent.
 */
package me.selnodex.nblogmein.Commands;

import java.util.UUID;

import me.selnodex.nblogmein.Main;
import me.selnodex.nblogmein.Util;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ChangePassword implements CommandExecutor{
	
	private Main plugin;
	
	public ChangePassword(Main plugin) {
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
		String storedPassword = plugin.getConfig().getString("log-me-in.Users." + uuid + ".password");
		// Without the permission nothing is sent, and the command still reports as handled.
		if(player.hasPermission("logmein.change.password")) {
			if(args.length == 2) {
				if(registration.equalsIgnoreCase("REGISTERED")) {
					if(!plugin.login.contains(player.getName())) {
						if(storedPassword.equalsIgnoreCase(args[0])) {
							plugin.getConfig().set("log-me-in.Users." + uuid + ".password", args[1]);
							plugin.saveConfig();
							Util.show(player, Util.Type.SUCCESS, "You have changed your password to " + args[1] + "!");
						} else {
							Util.show(player, Util.Type.SEVERE, "You have entered a wrong password! Try again!");
						}
					} else {
						Util.show(player, Util.Type.SEVERE, "Please login first! /login <password>!");
					}
				} else {
					Util.show(player, Util.Type.SEVERE, "You aren't a registered user! /register <password> <retrypassword>!");
				}
			} else {
				Util.show(player, Util.Type.SEVERE, "Error: Invalid Argument! Usage: /changepassword <oldpassword> <newpassword>!");
			}
		}
		return true;
	}
}
