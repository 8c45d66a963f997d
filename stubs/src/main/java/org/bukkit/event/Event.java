// Stand-in for the Minecraft server API's Event: what the host hands to the listeners.
package org.bukkit.event;

public class Event {
}
