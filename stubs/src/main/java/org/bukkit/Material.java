// Stand-in for the Minecraft server API's Material, with the legacy ids the plug-in compares.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), WOOL(35), IRON_BLOCK(42), LEVER(69), REDSTONE_TORCH_ON(76), NETHER_FENCE(113);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
