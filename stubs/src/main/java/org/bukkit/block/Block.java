// Stand-in for the Minecraft server API's Block: one place of a world; two blocks are equal when
// their world and coordinates are.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return Material.getMaterial(getTypeId());
	}

	public int getTypeId() {
		return world.getState(x, y, z)[0];
	}

	public byte getData() {
		return (byte) world.getState(x, y, z)[1];
	}

	public boolean setTypeId(int id) {
		world.setState(x, y, z, id, 0);
		return true;
	}

	public void setData(byte data) {
		world.setState(x, y, z, getTypeId(), data);
	}

	/**
	 * applyPhysics is ignored here; a Bukkit server makes neighbouring blocks react when it is
	 * true.
	 */
	public boolean setTypeIdAndData(int id, byte data, boolean applyPhysics) {
		world.setState(x, y, z, id, data);
		return true;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Block)) {
			return false;
		}
		Block block = (Block) other;
		return block.world == world && block.x == x && block.y == y && block.z == z;
	}

	@Override
	public int hashCode() {
		return (x * 31 + y) * 31 + z;
	}
}
