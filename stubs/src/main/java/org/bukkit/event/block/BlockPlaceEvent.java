// Stand-in for the Minecraft server API's BlockPlaceEvent: a block was placed (it already stands).
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockPlaceEvent extends BlockEvent {
	public BlockPlaceEvent(Block block) {
		super(block);
	}
}
