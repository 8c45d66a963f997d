/*
 * Lowers a train group's forward force step by step to zero on its own thread. The slope is the
 * one that would take tempo_desaceleracao_max seconds to fall from velocidade_maxima. When
 * parada_total is set and ParaThread was not called, the train is then held stopped through Para.
 * If the group's average force is already zero, nothing runs.
 */
package com.gmail.pedrolucasnascimentoc;

import com.bergerkiller.bukkit.tc.controller.MinecartGroup;

import java.util.concurrent.TimeUnit;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Desaceleracao extends Thread {
	MinecartGroup locomotiva;
	double vinicial;
	int stoptime;
	public volatile boolean roda;
	double maxvelo;
	double fator;
	Player maquinista;
	private boolean parada_total;

	public Desaceleracao() {
	}

	public void SetDesaceleracao(double fator, double velocidade, int tempo_desaceleracao_max, double velocidade_maxima,
			MinecartGroup locomotiva, Player maquinista, boolean parada_total) {
		vinicial = velocidade;
		this.parada_total = parada_total;
		this.fator = fator;
		stoptime = tempo_desaceleracao_max;
		this.locomotiva = locomotiva;
		maxvelo = velocidade_maxima;
		this.maquinista = maquinista;
	}

	public void run() {
		roda = true;
		double tempo_parada = TimeUnit.MILLISECONDS.convert(stoptime, TimeUnit.SECONDS);
		double comeca = 0;

		if (locomotiva.getAverageForce() != 0) {
			// Example: stop time 10 s (10000 ms), speed 0.2 and maximum 0.4 give comeca 5000, so
			// the first force is 0.2. With fator 100, it reaches zero after 50 steps of 100 ms.
			// fator must be positive for the loop to end.
			comeca = ((tempo_parada * vinicial) / maxvelo);
		}else{
			roda = false;
		}
		for (double i = comeca; i > 0 && roda == true; i = i - fator) {

			double a = ((maxvelo * i) / tempo_parada);
			locomotiva.setForwardForce(a);

			try {
				this.sleep(100);
			} catch (InterruptedException e) {
			}
		}
		if(roda && this.parada_total){
			locomotiva.setForwardForce(0.0);
			Locomotiva trem = Locomotiva.pegaLocomotiva(locomotiva.get(0));
			Location[] lugares = new Location[(int) locomotiva.length()];

			for (int i = 0; i <= trem.tamanho - 1; i++) {
				lugares[i] = locomotiva.get(i).getMinecart().getLocation();
			}

			trem.setParado(true);
			Para parado = new Para(trem, locomotiva, lugares);
			// Para is called through run, not start, so it executes on this thread before run
			// returns.
			parado.run();
		}
	}

	public void ParaThread() {
		roda = false;
	}
}
