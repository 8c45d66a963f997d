// Stand-in for the Minecraft server API's Server: one world, the players who joined, map 0,
// the plug-in manager, the scheduler, and the console the host prints to; the thread that made
// it is the server thread.
package org.bukkit;

import java.io.PrintStream;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.map.MapView;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final PrintStream console;
	private final World world = new World(this);
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final MapView map0 = new MapView();
	private final PluginManager pluginManager = new PluginManager(this);
	private final BukkitScheduler scheduler = new BukkitScheduler(this);
	private final Thread thread = Thread.currentThread();

	public Server(PrintStream console) {
		this.console = console;
	}

	public void print(String line) {
		console.println(line);
	}

	/** An error as the console shows it: the exception and where it was thrown. */
	public static String describe(Throwable error) {
		StackTraceElement[] trace = error.getStackTrace();
		return error + (trace.length > 0 ? " at " + trace[0] : "");
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public boolean isPrimaryThread() {
		return Thread.currentThread() == thread;
	}

	public MapView getMap(short id) {
		return id == 0 ? map0 : null;
	}

	public World getWorld() {
		return world;
	}

	public Player join(String name) {
		Player player = new Player(name, this, new Location(world, 0, 64, 0));
		players.put(name, player);
		return player;
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}
}
