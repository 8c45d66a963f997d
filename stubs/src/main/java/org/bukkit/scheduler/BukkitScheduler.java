// Stand-in for the Minecraft server API's BukkitScheduler: tasks handed to the server thread from
// any thread, run by it at the start of its next tick; a task that throws is reported.
package org.bukkit.scheduler;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final Server server;
	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

	public BukkitScheduler(Server server) {
		this.server = server;
	}

	public void runTask(JavaPlugin plugin, Runnable task) {
		tasks.add(task);
	}

	/** Runs the tasks handed in before this call; the server thread calls it once a tick. */
	public void runDueTasks() {
		for (int i = tasks.size(); i > 0; i--) {
			try {
				tasks.poll().run();
			} catch (RuntimeException e) {
				server.print("[WARNING] A task generated an exception: " + Server.describe(e));
			}
		}
	}
}
