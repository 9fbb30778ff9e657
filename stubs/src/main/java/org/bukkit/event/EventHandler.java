// Stand-in for Bukkit's event handler mark; not the real Bukkit API.
package org.bukkit.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {
	/**
	 * No priority element here, unlike Bukkit's EventHandler.
	 */
	boolean ignoreCancelled() default false;
}
