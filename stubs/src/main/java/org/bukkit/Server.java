// Stand-in for a Minecraft server whose console plays the players' part; not the real server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final PluginManager pluginManager;
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, Player> players = new LinkedHashMap<>();

	public Server(File pluginsFolder) {
		pluginManager = new PluginManager(pluginsFolder);
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(players.values());
	}

	/**
	 * Bukkit's Server is an interface with no run method; this stub parses join, move, quit,
	 * respawn, consume, list and stop lines itself and fires player events directly.
	 */
	public boolean run(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("stop")) {
			getOnlinePlayers().forEach(p -> run("quit " + p.getName()));
			pluginManager.disablePlugins();
			return false;
		}
		if (words[0].equals("list")) {
			players.values().forEach(p -> System.out.println(p.getName() + " level " + p.getLevel() + " health " + p.getHealth()));
			return true;
		}
		if (!(words[0] + words.length).matches("join2|move2|quit2|respawn2|consume4")) {
			System.out.println("Unknown command: " + line);
			return true;
		}
		if (words[0].equals("join")) {
			// Each join after a quit gets a fresh Player at level 0 and health 20, whereas a real
			// server restores saved player data.
			players.putIfAbsent(words[1], new Player(words[1]));
		}
		Player p = players.get(words[1]);
		if (p == null) {
			System.out.println("Unknown player: " + words[1]);
		} else if (words[0].equals("consume")) {
			try {
				pluginManager.callEvent(new PlayerItemConsumeEvent(p, new ItemStack(Material.valueOf(words[2]), Integer.parseInt(words[3]))));
			} catch (IllegalArgumentException e) {
				System.out.println("Unknown item: " + words[2] + " " + words[3]);
			}
		} else if (words[0].equals("respawn")) {
			p.setHealth(20);
			pluginManager.callEvent(new PlayerRespawnEvent(p));
		} else {
			pluginManager.callEvent(words[0].equals("join") ? new PlayerJoinEvent(p) : words[0].equals("move") ? new PlayerMoveEvent(p) : new PlayerQuitEvent(p));
			if (words[0].equals("quit")) {
				players.remove(words[1]);
			}
		}
		return true;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.pluginManager.loadPlugin(jar);
		}
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread console = new Thread(() -> {
			new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add);
			lines.add("stop");
		});
		console.setDaemon(true);
		console.start();
		for (long nextTick = System.currentTimeMillis();; nextTick += 50) {
			server.scheduler.tick();
			String line;
			while ((line = lines.poll(Math.max(0, nextTick + 50 - System.currentTimeMillis()), TimeUnit.MILLISECONDS)) != null) {
				if (!server.run(line)) {
					return;
				}
			}
		}
	}
}
