// Stand-in for the Minecraft server API's MapView: a map, its renderers and the one canvas they
// draw on.
package org.bukkit.map;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.entity.Player;

public class MapView {
	private final List<MapRenderer> renderers = new CopyOnWriteArrayList<>();
	private final MapCanvas canvas = new MapCanvas();
	private int centerX;

	public void addRenderer(MapRenderer renderer) {
		renderers.add(renderer);
	}

	public boolean removeRenderer(MapRenderer renderer) {
		return renderers.remove(renderer);
	}

	/** A copy of the renderers, in the order they were added. */
	public List<MapRenderer> getRenderers() {
		return new ArrayList<>(renderers);
	}

	public void setCenterX(int centerX) {
		this.centerX = centerX;
	}

	public void render(Player player) {
		for (MapRenderer renderer : renderers) {
			renderer.render(this, canvas, player);
		}
	}

	public MapCanvas getCanvas() {
		return canvas;
	}
}
