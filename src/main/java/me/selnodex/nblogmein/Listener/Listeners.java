/*
 * Holds players at the login gate. On join, a player with no p1 entry is recorded as UNREGISTERED
 * and put in newPlayers, and every joining player is added to the login list. Two repeating sync
 * tasks then teleport the player and remind them to register or log in, each cancelling itself
 * once the name leaves the login list or the player goes offline. While the name stays in the
 * list, chat is cancelled.
 */
package me.selnodex.nblogmein.Listener;

import java.util.UUID;

import me.selnodex.nblogmein.Main;
import me.selnodex.nblogmein.Util;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class Listeners implements Listener {
	
	private Main plugin;
	
	public Listeners(Main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		final Player player = e.getPlayer();
		UUID uuid = player.getUniqueId();
		String registration = plugin.getConfig().getString("log-me-in.Users." + uuid + ".p1");
		final String spawnEnabled = plugin.getConfig().getString("log-me-in.spawn.enabled");
		if(registration == null) {
			plugin.getConfig().set("log-me-in.Users." + uuid + ".p1", "UNREGISTERED");
			plugin.saveConfig();
			plugin.newPlayers.add(player.getName());
		} 
		if(!plugin.login.contains(player.getName())) {
			plugin.login.add(player.getName());
		}
		String worldName = plugin.getConfig().getString("log-me-in.spawn.world");
		double x = plugin.getConfig().getDouble("log-me-in.spawn.x");
		double y = plugin.getConfig().getDouble("log-me-in.spawn.y");
		double z = plugin.getConfig().getDouble("log-me-in.spawn.z");
		World world = Bukkit.getWorld(worldName);
		final Location spawnLocation = new Location(world, x, y, z);
		// The array lets each anonymous task read its own ID, which is assigned only after
		// scheduling, so the task can cancel itself.
		final int[] tasks = new int[2];
		// Keep players who are not logged in frozen in place or at the login spawn
		tasks[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			@Override
			public void run() {
				if(plugin.login.contains(player.getName()) && player.isOnline()) {
					if(spawnEnabled.equalsIgnoreCase("true")) {
						player.teleport(spawnLocation);
					} else {
						player.teleport(player.getLocation());
					}
				} else {
					Bukkit.getScheduler().cancelTask(tasks[0]);
				}
			}
		}, 15, 5);
		
		// The reminder starts after 20 ticks and repeats every 100 ticks, about every five seconds
		// at the normal 20 ticks per second.
		tasks[1] = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			@Override
			public void run() {
				if(plugin.login.contains(player.getName()) && player.isOnline()) {	
					// Only players whose p1 entry was missing when they joined are in newPlayers,
					// so they get the register prompt; everyone else is told to log in.
					if(plugin.newPlayers.contains(player.getName())) {
					Util.show(player, Util.Type.SEVERE, "Please register! /register <newpassword> <retrypassword>!");
					} else {
						Util.show(player, Util.Type.SEVERE, "Please login! /login <password>");
					}
				} else {
					Bukkit.getScheduler().cancelTask(tasks[1]);
				}
			}
		}, 20L, 100L);
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player player = e.getPlayer();
		// A player still in the login list has the message cancelled and is told to log in
		// instead.
		if(plugin.login.contains(player.getName())) {
			e.setCancelled(true);
			Util.show(player, Util.Type.SEVERE, "Please login before using chat!");
		}
	}
	
	@EventHandler
	public void onJoinNotice(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		Util.show(player, Util.Type.INFO, "This server is using LogMeIn by ExampleAuthor! http://plugins.example/profiles/ExampleAuthor");
	}
}
