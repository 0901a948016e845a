package org.bukkit.configuration.file;

// Stand-in for the Bukkit API: how a FileConfiguration is saved.
public class FileConfigurationOptions {
	String header;
	boolean copyDefaults;

	public void header(String header) {
		this.header = header;
	}

	public void copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
	}
}
