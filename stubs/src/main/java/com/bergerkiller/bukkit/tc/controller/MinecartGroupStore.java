// Stand-in for the train library's MinecartGroupStore: the trains on the server, each an ordered
// list of carts, head first.
package com.bergerkiller.bukkit.tc.controller;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.entity.Entity;

public class MinecartGroupStore extends ArrayList<MinecartMember> {
	private static final List<MinecartGroup> groups = new CopyOnWriteArrayList<>();

	static void store(MinecartGroup group) {
		groups.add(group);
	}

	/** The train holding this cart, or null for none. */
	public static MinecartGroup get(Entity cart) {
		for (MinecartGroup group : groups) {
			for (MinecartMember member : group) {
				if (member.getMinecart() == cart) {
					return group;
				}
			}
		}
		return null;
	}

	/** The trains on the server, in the order they were put down. */
	public static List<MinecartGroup> getGroups() {
		return groups;
	}
}
