// Stand-in for the Minecraft server API's MinecraftFont: the font the game draws map text in.
package org.bukkit.map;

public class MinecraftFont extends MapFont {
	public static final MinecraftFont Font = new MinecraftFont();
}
