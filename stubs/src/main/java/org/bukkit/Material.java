// Stand-in for Bukkit's item types; not the real Bukkit API.
package org.bukkit;

public enum Material {
	/**
	 * Only two item types exist here, unlike Bukkit's full list.
	 */
	POTION, BREAD
}
