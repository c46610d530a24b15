/*
 * Runs the plugin in the stub server and checks, by exact console text, which player commands it
 * cancels and what it tells players. Each run prints player messages and then one true or false
 * for each dispatched line, which is that line's cancel result.
 */
package me.pelsatia.antispyplugins;

import static org.junit.Assert.assertEquals;
import java.io.*;
import java.nio.file.Files;
import org.bukkit.Bukkit;
import org.junit.Test;

public class AntiSpyPluginsTest {

	private String run(String config, String... lines) throws Exception {
		File configFile = new File("plugins/AntiSpyPlugins/config.yml");
		// Removed before start so the previous test's config is gone while the plugin enables; the
		// given config is written only afterwards.
		configFile.delete();
		Bukkit.start("Admin:antispyplugins.notify:antispyplugins.reload", "Steve", "Mod:antispyplugins.bypass");
		Files.write(configFile.toPath(), config.getBytes());
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		System.setOut(new PrintStream(output, true, "UTF-8"));
		for (String line : lines) {
			System.out.println(Bukkit.dispatch(line));
		}
		return output.toString("UTF-8");
	}

	@Test
	public void blocksSpyCommands() throws Exception {
		assertEquals("Admin < §eSteve: / pl\nSteve < §cBlocked: /pl\ntrue\nfalse\nfalse\nfalse\n", run("", "Steve / PL", "Steve /playtime", "Steve /helpop", "Mod /ver"));
	}

	@Test
	public void reloadsConfig() throws Exception {
		assertEquals("Mod < §cNo permission\nfalse\nAdmin < §c/asp reload\nfalse\nAdmin < §aReloaded\nfalse\nAdmin < §eSteve: /ver x\nSteve kicked: §cKicked: /ver\ntrue\n",
				run("kick: true", "Mod /asp reload", "Admin /asp", "Admin /asp reload", "Steve /ver x"));
	}

}
