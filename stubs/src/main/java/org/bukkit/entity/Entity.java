// Stand-in for the Minecraft server API's Entity: something with a place in the world, maybe
// riding a vehicle; like the server, it refuses to be teleported from another thread than the
// server's.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	private volatile Location location;
	private Entity vehicle;

	public Entity(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return vehicle != null ? vehicle.getLocation() : location;
	}

	public Entity getVehicle() {
		return vehicle;
	}

	public void setVehicle(Entity vehicle) {
		this.vehicle = vehicle;
	}

	public World getWorld() {
		return getLocation().getWorld();
	}

	public boolean teleport(Location location) {
		if (!Bukkit.isPrimaryThread()) {
			throw new IllegalStateException("Asynchronous entity teleport!");
		}
		this.location = location;
		return true;
	}
}
