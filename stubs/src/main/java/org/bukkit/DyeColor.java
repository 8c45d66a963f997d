// Stand-in for the Minecraft server API's DyeColor: the wool data of the colours the plug-in uses.
package org.bukkit;

public enum DyeColor {
	GREEN(13), BLACK(15);

	private final byte data;

	DyeColor(int data) {
		this.data = (byte) data;
	}

	public byte getData() {
		return data;
	}
}
