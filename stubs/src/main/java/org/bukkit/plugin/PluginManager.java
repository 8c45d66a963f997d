// Stand-in for the Minecraft server API's PluginManager: keeps the listeners' event handlers and
// calls them; a handler that throws is reported and the server goes on.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Server server;
	private final List<Handler> handlers = new CopyOnWriteArrayList<>();

	private static class Handler {
		final Listener listener;
		final Method method;
		final JavaPlugin plugin;

		Handler(Listener listener, Method method, JavaPlugin plugin) {
			this.listener = listener;
			this.method = method;
			this.plugin = plugin;
		}
	}

	public PluginManager(Server server) {
		this.server = server;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Only public methods are scanned, so an annotated private or protected handler is never
		// registered, whereas Bukkit also scans the class's declared methods.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.add(new Handler(listener, method, plugin));
			}
		}
	}

	public void callEvent(Event event) {
		// Handlers run in registration order, while Bukkit orders them by priority.
		for (Handler handler : handlers) {
			if (!handler.method.getParameterTypes()[0].isInstance(event)) {
				continue;
			}
			try {
				handler.method.invoke(handler.listener, event);
			} catch (InvocationTargetException | IllegalAccessException e) {
				server.print("[SEVERE] Could not pass event " + event.getClass().getSimpleName() + " to "
						+ handler.plugin.getName() + ": " + Server.describe(e.getCause() != null ? e.getCause() : e));
			}
		}
	}

	/** The listeners registered, once each, in the order of registration. */
	public List<Listener> getListeners() {
		List<Listener> listeners = new ArrayList<>();
		for (Handler handler : handlers) {
			if (!listeners.contains(handler.listener)) {
				listeners.add(handler.listener);
			}
		}
		return listeners;
	}
}
