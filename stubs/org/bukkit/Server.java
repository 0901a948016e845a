/*
 * Reads plugin.yml, builds one PluginCommand per listed name and enables the plug-in, then turns
 * each console line into a join, move, query, command or chat. Unlike Bukkit, commands match only
 * their plugin.yml names, the onCommand result is dropped so no usage text is sent, command
 * permissions go unchecked, chat events fire on the calling thread, and getPlayer needs the exact
 * name where Bukkit also takes a case-insensitive prefix.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

// Stand-in for Bukkit's Server and the Minecraft server: loads the plug-in that plugin.yml names,
// runs its tasks at 20 ticks a second and plays console lines (see README.md).
public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final World world = new World("world");
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, Map<String, Object>> permissions;
	private final PrintStream out;

	public Server(File folder, PrintStream out) throws ReflectiveOperationException {
		this.out = out;
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		permissions = (Map<String, Map<String, Object>>) description.get("permissions");
		for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
			commands.put(name, new PluginCommand());
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.init(new File(folder, "plugins/" + description.get("name")), commands);
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor();
		ticker.scheduleAtFixedRate(server::tick, 50, 50, TimeUnit.MILLISECONDS);
		try (BufferedReader console = new BufferedReader(new InputStreamReader(System.in))) {
			for (String line = console.readLine(); line != null; line = console.readLine()) {
				server.handle(line);
			}
		} finally {
			ticker.shutdownNow();
		}
	}

	public synchronized void tick() {
		scheduler.tick();
	}

	public synchronized void handle(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split(" +");
		Player player = players.get(words[words[0].equals("move") || words[0].equals("where") ? 1 : 0]);
		if (words[0].equals("join")) {
			player = new Player(words[1], words.length > 2 && words[2].equals("op"), new Location(world, 0, 64, 0));
			players.put(words[1], player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if (words[0].startsWith("/")) {
			dispatch(message -> print("CONSOLE", message), words);
		} else if (player == null) {
			out.println("Unknown line: " + line);
		} else if (words[0].equals("move")) {
			player.teleport(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
		} else if (words[0].equals("where")) {
			Location at = player.getLocation();
			out.println(player.getName() + " is at " + at.getX() + " " + at.getY() + " " + at.getZ());
		} else if (words.length > 1 && words[1].startsWith("/")) {
			dispatch(player, Arrays.copyOfRange(words, 1, words.length));
		} else {
			AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player);
			pluginManager.callEvent(chat);
			if (!chat.isCancelled()) {
				out.println("<" + player.getName() + "> " + line.trim().substring(words[0].length()).trim());
			}
		}
	}

	private void dispatch(CommandSender sender, String[] words) {
		String label = words[0].substring(1);
		PluginCommand command = commands.get(label.toLowerCase());
		if (command == null) {
			out.println("Unknown command: " + label);
		} else {
			command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public void print(String name, String message) {
		out.println("[" + name + "] " + message.replaceAll("\u00a7.", ""));
	}

	public Object permissionDefault(String permission) {
		Map<String, Object> declared = permissions.get(permission);
		return declared == null ? null : declared.get("default");
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}
}
