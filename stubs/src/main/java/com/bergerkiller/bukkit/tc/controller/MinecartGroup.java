// Stand-in for the train library's MinecartGroup: a train, its carts head first, running on a
// straight track along x; each cart's force is its speed along the track, in blocks a tick.
package com.bergerkiller.bukkit.tc.controller;

import java.util.Collections;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;

public class MinecartGroup extends MinecartGroupStore {
	/** +1 while the head leads toward +x, -1 once turned round. */
	private int direction = 1;

	public MinecartGroup(List<MinecartMember> members) {
		addAll(members);
		store(this);
	}

	public MinecartMember head() {
		return get(0);
	}

	public int length() {
		return size();
	}

	@Override
	public MinecartMember[] toArray() {
		return toArray(new MinecartMember[0]);
	}

	/** Turns the train round: the tail becomes the head and it runs the other way. */
	public synchronized void reverse() {
		Collections.reverse(this);
		direction = -direction;
	}

	public synchronized void setForwardForce(double force) {
		for (MinecartMember member : this) {
			member.setForce(force);
		}
	}

	public synchronized double getAverageForce() {
		double sum = 0;
		for (MinecartMember member : this) {
			sum += member.getForce();
		}
		return sum / size();
	}

	/** Puts cart i at place i. */
	public void teleport(Location[] places) {
		for (int i = 0; i < places.length; i++) {
			get(i).getMinecart().teleport(places[i]);
		}
	}

	public World getWorld() {
		return head().getMinecart().getWorld();
	}

	public int getDirection() {
		return direction;
	}
}
