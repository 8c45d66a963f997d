// Stand-in for the Minecraft server API's VehicleMoveEvent: a vehicle has moved from one place to
// another.
package org.bukkit.event.vehicle;

import org.bukkit.Location;
import org.bukkit.entity.Vehicle;

public class VehicleMoveEvent extends VehicleEvent {
	private final Location from, to;

	public VehicleMoveEvent(Vehicle vehicle, Location from, Location to) {
		super(vehicle);
		this.from = from;
		this.to = to;
	}

	public Location getFrom() {
		return from;
	}

	public Location getTo() {
		return to;
	}
}
