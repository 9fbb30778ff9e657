// Stand-in for Bukkit's player; not the real Bukkit API.
package org.bukkit.entity;

public class Player {
	private final String name;
	private int level;
	private double health = 20;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		this.health = health;
	}

	/**
	 * Damage here skips the armor and events Bukkit applies.
	 */
	public void damage(double amount) {
		health = Math.max(0, health - amount);
	}
}
