// Stand-in for the Minecraft server API's Effect: the effects the plug-in plays.
package org.bukkit;

public enum Effect {
	DOOR_TOGGLE, EXTINGUISH
}
