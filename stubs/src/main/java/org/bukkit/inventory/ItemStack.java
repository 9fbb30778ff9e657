// Stand-in for Bukkit's item stack; not the real Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private final Material type;
	private final int durability;

	/**
	 * The second argument is durability here; Bukkit's two-argument constructor takes the amount.
	 */
	public ItemStack(Material type, int durability) {
		this.type = type;
		this.durability = durability;
	}

	public Material getType() {
		return type;
	}

	public int getDurability() {
		return durability;
	}
}
