/*
 * Handles the login command for a player who has the permission and gives exactly one argument. If
 * the player is registered and the argument matches the stored password, their name is removed
 * from the plugin's login list, which lets chat through again.
 */
package me.selnodex.nblogmein.Commands;

import java.util.UUID;

import me.selnodex.nblogmein.Main;
import me.selnodex.nblogmein.Util;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Login implements CommandExecutor{
	
	private Main plugin;
	
	public Login(Main plugin) {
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
		if(player.hasPermission("logmein.login")) {
			UUID uuid = player.getUniqueId();
			String registration = plugin.getConfig().getString("log-me-in.Users." + uuid + ".p1");
			String storedPassword = plugin.getConfig().getString("log-me-in.Users." + uuid + ".password");
			if(args.length == 1) {
				if(registration.equalsIgnoreCase("REGISTERED")) {
					if(storedPassword.equalsIgnoreCase(args[0])) {
						// Removing the name is the whole login: the join listener's repeating
						// tasks check this list on each run and cancel themselves once the name is
						// gone.
						plugin.login.remove(player.getName());
						plugin.saveConfig();
						Util.show(player, Util.Type.SUCCESS, "Log In Success!");
					} else {
						Util.show(player, Util.Type.SEVERE, "Error: Wrong Password!");
					}
				} else {
					Util.show(player, Util.Type.SEVERE, "You aren't a registered user! /register <password> <retrypassword>!");
				}
			} else {
				Util.show(player, Util.Type.SEVERE, "Error: Invalid Argument! Usage: /login <password>!");
			}
		}
		return false;
	}

}
