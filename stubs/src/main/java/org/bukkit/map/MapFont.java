// Stand-in for the Minecraft server API's MapFont.
package org.bukkit.map;

public class MapFont {
}
