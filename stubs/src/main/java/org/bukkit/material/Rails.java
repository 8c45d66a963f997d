// Stand-in for the Minecraft server API's Rails material data, which the plug-in only names.
package org.bukkit.material;

public class Rails {
}
