// Stand-in for the train library's MinecartMember: one cart of a train, plain, storage or powered.
package com.bergerkiller.bukkit.tc.controller;

import org.bukkit.Location;
import org.bukkit.entity.Minecart;

/**
 * Wraps a minecart; its kind string decides storage or powered; force is merely stored.
 */
public class MinecartMember {
	private final Minecart minecart;
	private final String kind;
	private volatile double force;

	public MinecartMember(Minecart minecart, String kind) {
		this.minecart = minecart;
		this.kind = kind;
	}

	public Minecart getMinecart() {
		return minecart;
	}

	public Location getLocation() {
		return minecart.getLocation();
	}

	public boolean isStorageCart() {
		return kind.equals("storage");
	}

	public boolean isPoweredCart() {
		return kind.equals("powered");
	}

	public String getKind() {
		return kind;
	}

	public double getForce() {
		return force;
	}

	public void setForce(double force) {
		this.force = force;
	}
}
