/*
 * Loads the compiled plugin into the stub server and checks thirst behaviour end to end: each test
 * writes settings into a temporary plugins folder, joins Steve, edits his stored entries under
 * PlayerThirst.Steve, drives ticks or console lines, then checks his level, health or stored
 * values.
 */
package com.pelsatra.omzp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelsatra.omzp.v15.Config.Gameplay.ThirstConfig;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OMZPTest {
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	private Server server;
	private Player steve;

	/**
	 * The settings file must exist before loadPlugin, since loading also enables the plugin, which
	 * reads it.
	 */
	private File start(String settings) throws Exception {
		File file = new File(plugins.getRoot(), "OMZP/ThirstConfig.yml");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), settings.getBytes());
		server = new Server(plugins.getRoot());
		server.getPluginManager().loadPlugin(new File("target/classes"));
		server.run("join Steve");
		steve = server.getOnlinePlayers().iterator().next();
		return file;
	}

	private void set(String key, long value) {
		ThirstConfig.getConfig().set("PlayerThirst.Steve." + key, value);
	}

	private long get(String key) {
		return ThirstConfig.getConfig().getLong("PlayerThirst.Steve." + key);
	}

	/**
	 * Runs ticks synchronously with no real wait; 20 ticks stand for one second of server time.
	 */
	private void ticks(int count) {
		while (count-- > 0) {
			server.getScheduler().tick();
		}
	}

	@Test
	public void enableSavesDefaultsAndKeepsSetValues() throws Exception {
		File file = start("ThirstMax: 30\n");
		assertEquals("ThirstMax: 30\nThirstSpeed: 45\nThirstDamageDelay: 1\nThirstDamage: 1\nThirstRenew: 20\nThirstDefault: 20\n",
				new String(Files.readAllBytes(file.toPath())));
	}

	@Test
	public void taskLowersThirstOnceReduceAtHasPassed() throws Exception {
		start("");
		ticks(1);
		assertEquals(20, steve.getLevel());
		set("ReduceAt", 0);
		ticks(20);
		assertEquals(19, steve.getLevel());
		assertTrue(get("ReduceAt") > System.currentTimeMillis() + 40000);
	}

	@Test
	public void moveLowersThirstOnceReduceAtHasPassed() throws Exception {
		start("");
		set("Thirst", 10);
		server.run("move Steve");
		// Before ReduceAt is cleared, a move only shows the stored 10; once it is 0, the next move
		// lowers it to 9.
		assertEquals(10, steve.getLevel());
		set("ReduceAt", 0);
		server.run("move Steve");
		assertEquals(9, steve.getLevel());
		set("Thirst", 0);
		set("ReduceAt", 0);
		server.run("move Steve");
		assertEquals(0, get("Thirst"));
	}

	@Test
	public void onlyPlainPotionRenewsThirstUpToMax() throws Exception {
		start("ThirstRenew: 5\n");
		set("Thirst", 10);
		server.run("consume Steve BREAD 0");
		server.run("consume Steve POTION 1");
		server.run("consume Steve POTION 0");
		// Bread and a durability 1 potion change nothing; a durability 0 potion adds ThirstRenew:
		// 10 + 5 = 15.
		assertEquals(15, steve.getLevel());
		set("Thirst", 18);
		server.run("consume Steve POTION 0");
		// 18 + 5 = 23 is capped at the default ThirstMax, 20.
		assertEquals(20, get("Thirst"));
	}

	@Test
	public void noThirstDealsThirstDamageEveryThirstDamageDelay() throws Exception {
		start("ThirstDamage: 2\nThirstDamageDelay: 2\n");
		set("Thirst", 0);
		set("ReduceAt", 0);
		steve.setLevel(5);
		ticks(40);
		// ThirstDamage 2 takes health from 20 to 18 within 40 ticks; tick 41 brings the next hit,
		// 16.
		assertEquals(18, steve.getHealth(), 0);
		ticks(1);
		assertEquals(16, steve.getHealth(), 0);
	}

	@Test
	public void quitKeepsLevelAndCountdownForRejoin() throws Exception {
		start("ThirstDefault: 15\n");
		assertEquals(15, get("Thirst"));
		steve.setLevel(12);
		set("ReduceAt", System.currentTimeMillis() + 10000);
		server.run("quit Steve");
		assertEquals(12, get("Thirst"));
		assertTrue(Math.abs(get("Remaining") - 10000) < 1000);
		set("ReduceAt", 0);
		server.run("join Steve");
		// Quit dropped the old Player and join made a new one, so the level is read from the fresh
		// object.
		assertEquals(12, server.getOnlinePlayers().iterator().next().getLevel());
		assertTrue(Math.abs(get("ReduceAt") - System.currentTimeMillis() - 10000) < 1000);
	}

	@Test
	public void respawnResetsThirstToDefault() throws Exception {
		start("ThirstDefault: 15\n");
		set("Thirst", 3);
		server.run("respawn Steve");
		assertEquals(15, steve.getLevel());
	}

	@Test
	public void stopSavesWhatPlayersReached() throws Exception {
		start("");
		steve.setLevel(7);
		server.run("stop");
		ThirstConfig.getConfig().set("ThirstMax", 99);
		// Reload drops the in-memory 99, so 20 and 7 prove stop wrote the file, with Steve's level
		// stored by the quit it fires first.
		ThirstConfig.reload();
		assertEquals(20, ThirstConfig.getConfig().getInt("ThirstMax"));
		assertEquals(7, get("Thirst"));
	}
}
