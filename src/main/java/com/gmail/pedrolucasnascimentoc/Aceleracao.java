/*
 * Ramps a train group's forward force up toward vfinal on its own thread, with a slope at which
 * reaching velocidade_max would take tempo_aceleracao_max seconds. SetAceleracao must fill the
 * fields before start, since run reads them. If the ramp ends and ParaThread was not called during
 * the run, a new Mantem thread takes over and holds vfinal; getinstancia_mantem returns it. If
 * vfinal is above the maximum, there is no ramp and no Mantem.
 */
package com.gmail.pedrolucasnascimentoc;

import com.bergerkiller.bukkit.tc.controller.MinecartGroup;

import java.util.concurrent.TimeUnit;

import org.bukkit.entity.Player;

public class Aceleracao extends Thread {
	MinecartGroup locomotiva;
	double vfinal;
	double vinicial;
	double maxvelo;
	int tempo;
	volatile boolean roda;
	int sentido;
	Mantem instancia_mantem;
	Player maquinista;

	public Aceleracao() {

	}

	public void SetAceleracao(double vfinal, double vinicial, double velocidade_max, int tempo_aceleracao_max,
			MinecartGroup locomotiva, int direcao, Player maquinista) {
		tempo = tempo_aceleracao_max;
		this.vinicial = vinicial;
		this.vfinal = vfinal;
		this.locomotiva = locomotiva;
		sentido = direcao;
		maxvelo = velocidade_max;
		this.maquinista = maquinista;
	}

	public void run() {
		roda = true;
		boolean executa = true;
		boolean MaquinistaEhCabeca = false;
		double tempovelomax = TimeUnit.MILLISECONDS.convert(tempo, TimeUnit.SECONDS);
		double enquanto = 0;
		double comeca = 0;

		if (locomotiva.getAverageForce() != 0) {
			comeca = ((tempovelomax * vinicial) / maxvelo);
		}
		if (vfinal <= maxvelo) {// SE A VFINAL FOR MENOR DO QUE MAX
			// The ramp ends where the force equals vfinal. With a 10 s time (10000 ms), maxvelo
			// 0.4 and vfinal 0.2, enquanto is 5000, and at i = 5000 the force
			// maxvelo*i/tempovelomax is 0.2.
			enquanto = ((tempovelomax * vfinal) / maxvelo);
		} else {
			enquanto = maxvelo;
			executa = false;
		}
		if (executa) {
			comeca = (vinicial * enquanto);
			// Each step adds 100 to i and sleeps 100 ms, so i follows elapsed milliseconds.
			for (double i = comeca; i <= enquanto && roda == true; i = i + 100) {
				MaquinistaEhCabeca = locomotiva.head().getMinecart().equals(maquinista.getVehicle());
				double a = ((maxvelo * i) / tempovelomax);
				// Force is only raised here, never lowered. The group is reversed only when it is
				// nearly stopped and the driver's seat on the head car does not match the sign of
				// sentido.
				if (locomotiva.getAverageForce() <= a) {
					if (locomotiva.getAverageForce() < 0.02) {
						if (MaquinistaEhCabeca == false && sentido > 0) {
							locomotiva.reverse();
						} else {
							if (MaquinistaEhCabeca == true && sentido < 0) {
								locomotiva.reverse();
							}
						}
					}
					locomotiva.setForwardForce(a);
				}
				try {
					this.sleep(100);
				} catch (InterruptedException e) {
				}
			}
		}
		if (roda && executa) {
			instancia_mantem = new Mantem();
			instancia_mantem.setMantem(vfinal, locomotiva, maquinista);
			instancia_mantem.start();
		}
	}

	public Mantem getinstancia_mantem() {
		return instancia_mantem;
	}

	public void ParaThread() {
		roda = false;
	}
}
