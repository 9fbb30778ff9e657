// Stand-in for Bukkit's PlayerMoveEvent; not the real Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * No from and to locations or cancelling, unlike Bukkit.
 */
public class PlayerMoveEvent extends PlayerEvent {
	public PlayerMoveEvent(Player player) {
		super(player);
	}
}
