// Stand-in for the Minecraft server API's Minecart: a vehicle with at most one passenger.
package org.bukkit.entity;

import org.bukkit.Location;

public class Minecart extends Vehicle {
	private Entity passenger;

	public Minecart(Location location) {
		super(location);
	}

	public Entity getPassenger() {
		return passenger;
	}

	public void setPassenger(Entity passenger) {
		this.passenger = passenger;
	}
}
