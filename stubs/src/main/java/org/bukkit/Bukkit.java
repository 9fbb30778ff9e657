// Stand-in for Bukkit's access to the running server; not the real Bukkit API.
package org.bukkit;

public final class Bukkit {
	/**
	 * Each new Server overwrites this, unlike Bukkit, which refuses to take a second server.
	 */
	static Server server;

	public static Server getServer() {
		return server;
	}
}
