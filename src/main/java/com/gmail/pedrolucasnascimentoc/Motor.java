package com.gmail.pedrolucasnascimentoc;

import org.bukkit.Location;

/**
 * Thread tied to one locomotive.
 */
public class Motor extends Thread {
	private boolean roda = false; //variavel que indica se a thread deve parar ou nao
	private Location lugar = null; //variavel que armazena o local do bloco a ser construido
	private Locomotiva loco = null; //variavel que armazena a locomotiva a ser controlada
	
	//método construtor da classe Motor
	Motor(Locomotiva loco){
		// Only the locomotive reference is set here.
		this.loco = loco; //seta a locomotiva 
	}
	
}
