// Stand-in for the Minecraft server API's Vector, which the plug-in only names.
package org.bukkit.util;

public class Vector {
}
