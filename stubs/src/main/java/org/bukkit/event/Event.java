// Stand-in for Bukkit's event base class; not the real Bukkit API.
package org.bukkit.event;

/**
 * Bukkit events must also supply a HandlerList; this one needs none.
 */
public abstract class Event {
}
