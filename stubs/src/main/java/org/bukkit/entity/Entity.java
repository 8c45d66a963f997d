// Stand-in for the Minecraft server API's Entity: something with a place in the world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	private volatile Location location;

	public Entity(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return getLocation().getWorld();
	}

	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}
}
