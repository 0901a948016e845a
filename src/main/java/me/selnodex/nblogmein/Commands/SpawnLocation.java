/*
 * Serves the logmein command. With no arguments it lists the plugin's commands; with setloginspawn
 * it stores the player's current world name and coordinates as the login spawn that the join
 * listener teleports players to while they have not logged in.
 */
package me.selnodex.nblogmein.Commands;

import me.selnodex.nblogmein.Main;
import me.selnodex.nblogmein.Util;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpawnLocation implements CommandExecutor {
	
	private Main plugin;
	
	public SpawnLocation(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String lbl, String[] args) { 
		if(!(sender instanceof Player)) {
			Util.show(sender, Util.Type.SEVERE, "Player command only!");
			return true;
		}
		Player player = (Player)sender;
		// Any other first argument falls through both branches and sends nothing.
		if(args.length == 0) {
			Util.show(player, Util.Type.INFO, "-=-=-=-[LogMeIn Help]-=-=-=-");
			Util.show(player, Util.Type.INFO, "/register <password> <retrypassword>");
			Util.show(player, Util.Type.INFO, "/login <password>");
			Util.show(player, Util.Type.INFO, "/changepassword <oldpassword> <newpassword>!");
			Util.show(player, Util.Type.INFO, "/logmein setloginspawn");
		} else if(args[0].equalsIgnoreCase("setloginspawn")) {
			if(player.hasPermission("logmein.set.loginspawn")) {
				plugin.getConfig().set("log-me-in.spawn.world", player.getLocation().getWorld().getName());
				// Only x, y and z are saved, and the join listener builds the spawn location from
				// these three plus the world name, so yaw and pitch are not kept.
				plugin.getConfig().set("log-me-in.spawn.x", player.getLocation().getX());
				plugin.getConfig().set("log-me-in.spawn.y", player.getLocation().getY());
				plugin.getConfig().set("log-me-in.spawn.z", player.getLocation().getZ());
				plugin.saveConfig();
				Util.show(player, Util.Type.SUCCESS, "Successfully set login spawn Location!");
			}
		}
		return false;
	}

}
