// Stand-in for the Minecraft server API's Minecart: a vehicle that is a cart of a train.
package org.bukkit.entity;

import org.bukkit.Location;

public class Minecart extends Vehicle {
	public Minecart(Location location) {
		super(location);
	}
}
