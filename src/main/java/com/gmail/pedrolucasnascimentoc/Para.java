package com.gmail.pedrolucasnascimentoc;

import com.bergerkiller.bukkit.tc.controller.MinecartGroup;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/**
 * Classe genérica que mantém um minecart/trem estático
 * @see Locomotiva
 * @see Thread
 * @see MinecartGroup
 * @see Location
 * @see Mantem
 */
public class Para extends Thread{
	/**
	 * Instância de um MinecartGroup
	 */
	MinecartGroup locomotiva;
	/**
	 * Booleano que verifica se a Thread deve/pode continuar rodando. Por padrão é verdadeiro.
	 */
	private boolean roda;
	/**
	 * Instância de uma locomotiva|minecart, responsável por definir o estado parado|movimento da mesma.
	 */
	Locomotiva trem;
	/**
	 * Locais em que a locomotiva deve ser mantida, afinal deve-se manter parada.
	 */
	Location[] lugares=null;
	/**
	 * Construtor padrão. Deve definir a locomotiva|minecart/grupo de minecart e o trem/minecart.
	 * @param trem Estado movimento|parado do trem|minecart
	 * @param locomotiva Locomotiva|Minecart|Grupo de minecart.
	 * @param lugares Deve-se definir em que lugares o minecart pode estar.
	 */
	Para(Locomotiva trem, MinecartGroup locomotiva,Location[] lugares){
		this.locomotiva=locomotiva;
		this.trem=trem;
		roda=true;
		this.lugares=lugares;
	}
	
	/**
	 * Enquanto a locomotiva|minecart estiver parada, teleporta o trem|minecart
	 * para os locais em que deve ficar parado.
	 * 
	 * @see MinecartGroup
	 * @see Locomotiva
	 */
	@Override
	public void run(){
		// The loop ends once trem.parado turns false, which ParaThread does. roda is set only in
		// the constructor, so it never ends the loop.
		while(trem.parado && roda){
			//Para o Minecart, pela thread do servidor
			Bukkit.getScheduler().runTask(Locomotiva.plugin, () -> locomotiva.teleport(lugares));
			
			//Dorme a Thread
			try {
				// While stopped, the server thread is handed a teleport back to lugares about every
				// 100 ms, which it runs at its next tick. An interrupt only cuts one pause short.
				sleep(100L);
			} catch (InterruptedException e) {}
		}
	}
	
	/**
	 * Ativa o estado parado|movimento da locomotiva|minecart para falso. Não se pausa a Thread, ela destrói-se sozinha.
	 */
	public void ParaThread(){
		// This clears the flag on the shared Locomotiva, so other readers of parado, such as
		// Subestacao.aoMover, also see it. run() exits on its next check, within about one pause.
		trem.setParado(false);
	}
}
