// Stand-in for the Minecraft server API's Lever material data: bit 8 of the data is its power.
package org.bukkit.material;

public class Lever {
	private byte data;

	public Lever(int type, byte data) {
		this.data = data;
	}

	public void setPowered(boolean powered) {
		data = (byte) (powered ? data | 8 : data & ~8);
	}

	public byte getData() {
		return data;
	}
}
