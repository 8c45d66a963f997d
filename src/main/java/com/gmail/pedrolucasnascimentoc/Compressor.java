/*
 * Runs a compressor for a Locomotiva on its own thread. Each tick plays an extinguish effect at
 * the first motor car and adds 0.05 to the tambor pressure. Over 51 ticks the sleep shortens from
 * 200 to 150 ms, then stays at 150 ms until the pressure passes 135 or setRoda(false) is called,
 * then lengthens back to 200 ms.
 */
package com.gmail.pedrolucasnascimentoc;

import org.bukkit.Effect;
import org.bukkit.Location;

public class Compressor extends Thread {

	private volatile boolean roda;
	private Location lugar;
	private Locomotiva loco;

	Compressor(Locomotiva loco) {
		roda = false;
		lugar = null;
		this.loco = loco;
	}

	public void run() {
		// roda is set true here, so a setRoda(false) made before start does not skip the middle
		// phase.
		roda = true;
		for (int i = 200; i >= 150; i--) {
			lugar = loco.getCarrosMotores()[0].getLocation();
			try {
				lugar.getWorld().playEffect(lugar, Effect.EXTINGUISH, 1);
				loco.setPressaoTambor(loco.getPressaoTambor() + (0.05));
				Thread.sleep(i);
			} catch (Exception e) {
			}
		}
		while (roda) {
			lugar = loco.getCarrosMotores()[0].getLocation();
			if(loco.getPressaoTambor()>135){
				roda = false;
			}
			try {
				lugar.getWorld().playEffect(lugar, Effect.EXTINGUISH, 1);
				loco.setPressaoTambor(loco.getPressaoTambor() + (0.05));
				Thread.sleep(150);
			} catch (Exception e) {
			}
		}
		for(int i=150; i<=200;i++){
			lugar = loco.getCarrosMotores()[0].getLocation();
			try {
				lugar.getWorld().playEffect(lugar, Effect.EXTINGUISH, 1);
				loco.setPressaoTambor(loco.getPressaoTambor() + (0.05));
				Thread.sleep(i);
			} catch (Exception e) {
			}
		}
	}
	
	public boolean isRoda() {
		return roda;
	}

	public void setRoda(boolean roda) {
		this.roda = roda;
	}
}
