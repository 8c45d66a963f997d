// Stand-in for the Minecraft server API's VehicleEnterEvent: an entity is about to enter a vehicle.
package org.bukkit.event.vehicle;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Vehicle;

public class VehicleEnterEvent extends VehicleEvent {
	private final Entity entered;

	public VehicleEnterEvent(Vehicle vehicle, Entity entered) {
		super(vehicle);
		this.entered = entered;
	}

	public Entity getEntered() {
		return entered;
	}
}
