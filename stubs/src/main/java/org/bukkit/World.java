// Stand-in for the Minecraft server API's World: blocks kept by coordinates (air where none is
// set); effects and explosions are printed to the console with their places.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	private final Server server;
	private final Map<String, int[]> blocks = new HashMap<>();

	World(Server server) {
		this.server = server;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	/** The id and data of the block at x y z. */
	public synchronized int[] getState(int x, int y, int z) {
		int[] state = blocks.get(key(x, y, z));
		return state == null ? new int[] {0, 0} : state.clone();
	}

	public synchronized void setState(int x, int y, int z, int id, int data) {
		if (id == 0) {
			blocks.remove(key(x, y, z));
		} else {
			blocks.put(key(x, y, z), new int[] {id, data});
		}
	}

	private static String key(int x, int y, int z) {
		return x + " " + y + " " + z;
	}

	public void playEffect(Location location, Effect effect, int data) {
		server.print("effect " + effect + " " + data + " at " + location);
	}

	public boolean createExplosion(Location location, float power, boolean setFire) {
		server.print("explosion of power " + power + (setFire ? " with fire" : "") + " at " + location);
		return true;
	}
}
