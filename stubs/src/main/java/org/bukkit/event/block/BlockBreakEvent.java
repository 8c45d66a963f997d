// Stand-in for the Minecraft server API's BlockBreakEvent: a block is broken (it still stands).
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockBreakEvent extends BlockEvent {
	public BlockBreakEvent(Block block) {
		super(block);
	}
}
