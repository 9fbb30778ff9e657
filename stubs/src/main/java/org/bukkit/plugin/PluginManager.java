// Stand-in for Bukkit's plugin manager; not the real Bukkit API.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final File pluginsFolder;
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	private final List<Listener> listeners = new ArrayList<>();

	public PluginManager(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
	}

	public JavaPlugin loadPlugin(File source) throws Exception {
		JavaPlugin plugin = JavaPlugin.load(source, pluginsFolder);
		plugins.put(plugin.getName(), plugin);
		// Bukkit's loadPlugin does not enable; here enabling follows loading.
		plugin.onEnable();
		return plugin;
	}

	public JavaPlugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void disablePlugins() {
		plugins.values().forEach(JavaPlugin::onDisable);
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public void callEvent(Event event) {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						// Bukkit logs handler exceptions and continues; here they propagate.
						throw new IllegalStateException(e.getCause());
					}
				}
			}
		}
	}
}
