/*
 * Blocks players from running commands that reveal the server's plugins, version or help, unless
 * they hold the bypass permission. Each blocked attempt is reported to online players with the
 * notify permission. The command is then cancelled, and the sender is either kicked or sent a
 * message, as the config chooses.
 */
package me.pelsatia.antispyplugins;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class AntiSpyPlugins extends JavaPlugin implements Listener {

	@Override
	public void onEnable() {
		Bukkit.getPluginManager().registerEvents(this, this);

		// Copies bundled defaults into the saved config so missing keys get values.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}

	@EventHandler(priority = EventPriority.HIGH)
	void onPlayerCommand(PlayerCommandPreprocessEvent event) {
		// Lowercases, drops whitespace after the slash and keeps the first word, so "/ PL x"
		// becomes "/pl".
		String command = event.getMessage().toLowerCase().replaceFirst("^/\\s+", "/")
				.split("\\s")[0];

		// contains also matches namespaced forms such as "/bukkit:plugins".
		if (command.equals("/pl")
				|| command.contains("/plugins")
				|| command.contains("/help")
				|| command.contains("/?")
				|| command.contains("/about")
				|| command.equals("/ver")
				|| command.contains("/version")
				|| command.contains("/bukkit")
				|| command.contains("/icanhasbukkit")) {
			if (event.getPlayer().hasPermission("antispyplugins.bypass")) {
				return;
			}
		} else {
			return;
		}

		for (Player all : Bukkit.getOnlinePlayers()) {
			if (all.hasPermission("antispyplugins.notify")) {
				// %C here is the whole lowercased message, while the kick and reply texts get only
				// the first word.
				all.sendMessage(getConfig()
						.getString("notify_message")
						.replace("&", "§")
						.replace("%P", event.getPlayer().getName())
						.replace("%C",
								event.getMessage().toLowerCase()));
			}
		}

		event.setCancelled(true);

		if (getConfig().getBoolean("kick")) {
			event.getPlayer().kickPlayer(getConfig().getString("kick_message")
					.replace("&", "§").replace("%C", command));
		} else {
			event.getPlayer().sendMessage(getConfig()
					.getString("no_perm_message").replace("&", "§")
					.replace("%C", command));
		}
	}

}
