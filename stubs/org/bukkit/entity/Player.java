// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.Arrays;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private final String[] description;

	public Player(String description) {
		this.description = description.split(":");
	}

	public String getName() {
		return description[0];
	}

	public boolean hasPermission(String permission) {
		// Only permissions listed after the name count; unlike Bukkit, op status and permission
		// defaults are ignored.
		return Arrays.asList(description).indexOf(permission) > 0;
	}

	public void sendMessage(String message) {
		System.out.println(getName() + " < " + message);
	}

	public void kickPlayer(String message) {
		System.out.println(getName() + " kicked: " + message);
		Bukkit.getOnlinePlayers().remove(this);
	}

}
