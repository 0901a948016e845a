package org.bukkit.command;

// Stand-in for the Bukkit API: who runs a command and gets messages.
public interface CommandSender {
	void sendMessage(String message);
}
