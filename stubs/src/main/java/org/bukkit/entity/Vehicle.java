// Stand-in for the Minecraft server API's Vehicle: an entity with at most one passenger; one that
// is not a Minecart is a boat.
package org.bukkit.entity;

import org.bukkit.Location;

public class Vehicle extends Entity {
	private Entity passenger;

	public Vehicle(Location location) {
		super(location);
	}

	public Entity getPassenger() {
		return passenger;
	}

	public void setPassenger(Entity passenger) {
		this.passenger = passenger;
	}
}
