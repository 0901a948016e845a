package org.bukkit.command;

// Stand-in for the Bukkit API: a command of plugin.yml, run by the executor the plug-in sets.
public class PluginCommand extends Command {
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void execute(CommandSender sender, String label, String[] args) {
		// Bukkit sends the command's usage when onCommand returns false; this stub ignores the
		// result.
		executor.onCommand(sender, this, label, args);
	}
}
