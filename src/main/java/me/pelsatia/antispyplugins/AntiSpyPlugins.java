/*
 * Blocks players on a Bukkit server from running commands that reveal plugins, the server version
 * or help, unless they hold the bypass permission. Online players with the notify permission are
 * told of each blocked attempt. The plugin registers itself as its own listener on enable. The
 * /asp reload command re-reads the config, which supplies every message and the kick switch. Each
 * message turns & into § so colour codes work.
 */
package me.pelsatia.antispyplugins;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class AntiSpyPlugins extends JavaPlugin implements Listener {

	public void onEnable() {
		Bukkit.getPluginManager().registerEvents(this, this);
		// Copying defaults and then saving writes any keys missing from the config file, so later
		// getString calls find their messages.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}

	public boolean onCommand(CommandSender p, Command cmd, String label, String[] args) {
		if (label.equalsIgnoreCase("asp")) {
			if ((p.hasPermission("antispyplugins.reload"))) {
				if ((args.length == 1) && (args[0].equalsIgnoreCase("reload"))) {
					reloadConfig();
					p.sendMessage(getConfig().getString("config_reloaded_message").replace("&", "§"));
				} else {
					p.sendMessage("§c/asp reload");
				}
			} else {
				p.sendMessage(getConfig().getString("no_reload_permission_message").replace("&", "§"));
			}
		}
		// Returning true on every path means Bukkit never prints the command's usage text.
		return true;
	}

	@EventHandler(priority = EventPriority.HIGH)
	void onPlayerCommand(PlayerCommandPreprocessEvent event) {
		String violatedCommand = event.getMessage();
		// Strip tabs and spaces after the slash so "/ pl" and similar variants are still caught, and keep the command word
		violatedCommand = violatedCommand.toLowerCase().replaceFirst("^/\\s+", "/").split("\\s")[0];

		// A message such as "/Plugins foo" normalises to "/plugins" and is caught, and the
		// startsWith checks also catch longer words such as "/helpme".
		if ((violatedCommand.equals("/pl") ||
				violatedCommand.equals("/plugins")) || (violatedCommand.startsWith("/help")) ||
				(violatedCommand.startsWith("/?")) ||
				(violatedCommand.startsWith("/about")) ||
				(violatedCommand.equals("/ver")) || (violatedCommand.equals("/version")) ||
				(violatedCommand.startsWith("/bukkit")) || (violatedCommand.startsWith("/icanhasbukkit"))) {
			// "/helpop" begins with "/help", so it is let through here.
			if ((!violatedCommand.startsWith("/helpop")) && (!event.getPlayer().hasPermission("antispyplugins.bypass"))) {
				event.setCancelled(true);

				for (Player player : Bukkit.getOnlinePlayers()) {
					if (player.hasPermission("antispyplugins.notify")) {
						player.sendMessage(getConfig().getString("notify_message").replace("&", "§")
								.replace("%P", event.getPlayer().getName()).replace("%C", event.getMessage().toLowerCase()));
					}
				}

				if (getConfig().getBoolean("kick")) {
					// The kick text uses the first space-separated word of the raw message, so the
					// player's capitals are kept.
					event.getPlayer().kickPlayer(getConfig().getString("kick_message").replace("&", "§")
							.replace("%C", event.getMessage().split(" ")[0]));
				} else {
					event.getPlayer().sendMessage(getConfig().getString("command_blocked_message").replace("&", "§")
							.replace("%C", violatedCommand));
				}
			}
		}
	}

}
