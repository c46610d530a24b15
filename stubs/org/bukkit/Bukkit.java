// Bukkit API and server stand-in.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

	private static final Map<String, Player> onlinePlayers = new LinkedHashMap<>();
	private static Map<String, Object> description;
	private static JavaPlugin plugin;
	private static Listener listener;

	public static Bukkit getPluginManager() {
		return new Bukkit();
	}

	/**
	 * Keeps only the latest listener and ignores the plugin argument, unlike Bukkit, which
	 * registers every listener.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		Bukkit.listener = listener;
	}

	public static Collection<Player> getOnlinePlayers() {
		return onlinePlayers.values();
	}

	public static void start(String... players) throws Exception {
		for (String player : players) {
			onlinePlayers.put(player.split(":")[0], new Player(player));
		}
		description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.onEnable();
	}

	public static boolean dispatch(String line) throws Exception {
		String[] words = line.split(" ", 2);
		PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(onlinePlayers.get(words[0]), words[1]);
		for (Method method : listener.getClass().getDeclaredMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				method.setAccessible(true);
				// Every annotated method runs in reflection order, whatever its priority, unlike
				// Bukkit's ordering by priority.
				method.invoke(listener, event);
			}
		}
		String[] args = words[1].substring(1).split(" ");
		if (!event.cancelled && ((Map<?, ?>) description.get("commands")).containsKey(args[0])) {
			plugin.onCommand(event.getPlayer(), new Command(), args[0], Arrays.copyOfRange(args, 1, args.length));
		}
		return event.cancelled;
	}

	public static void main(String[] args) throws Exception {
		start(args);
		Scanner input = new Scanner(System.in);
		while (input.hasNextLine()) {
			dispatch(input.nextLine());
		}
	}

}
