// Stand-in for the Minecraft server API's MapCanvas: 128x128 pixels, map colours shown through a
// small fixed palette, images copied pixel by pixel; text is kept by its place, not drawn.
package org.bukkit.map;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.util.Map;
import java.util.TreeMap;

public class MapCanvas {
	private static final int[] PALETTE = {0x000000, 0x7fb238, 0xf7e9a3, 0xc7c7c7, 0xff0000, 0xa0a0ff, 0xa7a7a7,
			0x007c00, 0xffffff, 0xa4a8b8, 0x976d4d, 0x707070, 0x4040ff, 0x8f7748, 0xfffcf5, 0xd87f33};
	private final int[] pixels = new int[128 * 128];
	private final Map<String, String> texts = new TreeMap<>();

	public void setPixel(int x, int y, byte color) {
		set(x, y, PALETTE[(color & 0xff) / 4 % PALETTE.length]);
	}

	public void drawImage(int x, int y, Image image) {
		PixelGrabber grabber = new PixelGrabber(image, 0, 0, -1, -1, true);
		try {
			grabber.grabPixels();
		} catch (InterruptedException e) {
			return;
		}
		int width = grabber.getWidth();
		int[] argb = (int[]) grabber.getPixels();
		for (int i = 0; argb != null && i < argb.length; i++) {
			if ((argb[i] >>> 24) != 0) {
				set(x + i % width, y + i / width, argb[i] & 0xffffff);
			}
		}
	}

	public void drawText(int x, int y, MapFont font, String text) {
		texts.put(x + "," + y, text);
	}

	private void set(int x, int y, int rgb) {
		if (x >= 0 && x < 128 && y >= 0 && y < 128) {
			pixels[y * 128 + x] = rgb;
		}
	}

	/** The canvas as an image. */
	public BufferedImage toImage() {
		BufferedImage image = new BufferedImage(128, 128, BufferedImage.TYPE_INT_RGB);
		image.setRGB(0, 0, 128, 128, pixels, 0, 128);
		return image;
	}

	/** The text drawn, by its place "x,y". */
	public Map<String, String> getTexts() {
		return texts;
	}
}
