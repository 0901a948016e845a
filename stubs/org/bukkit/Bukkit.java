package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

// Stand-in for the Bukkit API: static access to the stand-in server.
public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static World getWorld(String name) {
		return server.getWorld(name);
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}
}
