/*
 * A non-op passes hasPermission only on a true default; Bukkit also honours 'not op' defaults and
 * attachments.
 */
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

// Stand-in for the Bukkit API: a player on the stand-in server.
public class Player implements CommandSender {
	private final String name;
	private final boolean op;
	private Location location;

	public Player(String name, boolean op, Location location) {
		this.name = name;
		this.op = op;
		this.location = location;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return op || Boolean.TRUE.equals(Bukkit.getServer().permissionDefault(permission));
	}

	public boolean isOnline() {
		return Bukkit.getServer().getPlayer(name) == this;
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		this.location = location;
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print(name, message);
	}
}
