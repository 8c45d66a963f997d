// Stand-in for the Minecraft server API's Player: messages sent to the player are printed with
// the player's name; a map sent is rendered at once and then at every tick.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.map.MapView;

public class Player extends Entity implements CommandSender {
	private final String name;
	private final Server server;
	private MapView map;

	public Player(String name, Server server, Location location) {
		super(location);
		this.name = name;
		this.server = server;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		for (String line : message.split("\n")) {
			server.print("[to " + name + "] " + line);
		}
	}

	public Server getServer() {
		return server;
	}

	public void sendMap(MapView map) {
		this.map = map;
		map.render(this);
	}

	public MapView getMap() {
		return map;
	}
}
