/*
 * Plugin entry point that owns the two shared name lists and wires everything up on enable. It
 * loads the chat styling, binds the four commands and the listener, then adds config defaults,
 * copies them into the config and saves it. The login list holds players who joined but have not
 * logged in or registered; newPlayers holds those first seen without a p1 entry.
 */
package me.selnodex.nblogmein;

import java.util.ArrayList;

import me.selnodex.nblogmein.Commands.ChangePassword;
import me.selnodex.nblogmein.Commands.Login;
import me.selnodex.nblogmein.Commands.Register;
import me.selnodex.nblogmein.Commands.SpawnLocation;
import me.selnodex.nblogmein.Listener.Listeners;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	public ArrayList<String> login = new ArrayList<>();
	public ArrayList<String> newPlayers = new ArrayList<>();
	
	@Override
	public void onEnable() {
		new Util(this);
		getCommand("register").setExecutor(new Register(this));
		getCommand("login").setExecutor(new Login(this));
		getCommand("changepassword").setExecutor(new ChangePassword(this));
		getCommand("logmein").setExecutor(new SpawnLocation(this));
		Bukkit.getServer().getPluginManager().registerEvents(new Listeners(this), this);
		getConfig().options().header("LogMeIn ConfigurationFile!");
		getConfig().addDefault("log-me-in.register", true);
		getConfig().addDefault("log-me-in.spawn.enabled", true);
		getConfig().addDefault("log-me-in.spawn.world", "world");
		getConfig().addDefault("log-me-in.spawn.x", "x");
		getConfig().addDefault("log-me-in.spawn.y", "y");
		getConfig().addDefault("log-me-in.spawn.z", "z");
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	

}
