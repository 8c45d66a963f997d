// Stand-in for the Minecraft server API's BlockRedstoneEvent: a block's redstone power changed.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockRedstoneEvent extends BlockEvent {
	public BlockRedstoneEvent(Block block) {
		super(block);
	}
}
