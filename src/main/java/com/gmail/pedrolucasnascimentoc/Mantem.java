package com.gmail.pedrolucasnascimentoc;

import com.bergerkiller.bukkit.tc.controller.MinecartGroup;

import org.bukkit.entity.Player;

/**
 * Background loop that holds the train at a set speed until ParaThread is called.
 */
public class Mantem extends Thread {
	double velocidade;
	MinecartGroup locomotiva;
	private volatile boolean roda; //se a thread esta rodando
	Player maquinista;
	
    public void setMantem(double velocidade, MinecartGroup locomotiva, Player maquinista){
    	this.locomotiva = locomotiva;
    	this.velocidade = velocidade;
    	this.maquinista = maquinista;
    }
    public void run() {
    	roda = true; //indica que a thread esta executando
	    //roda enquanto roda estiver true    
    	while (roda) {
    		// Only raises force when it is at or below the target; it never slows the train. It
    		// checks every 100 ms.
    		if(locomotiva.getAverageForce() <= velocidade) //mantem a velocidade constante
    			locomotiva.setForwardForce(velocidade);
			// Interrupts are ignored; the loop ends only when roda is false.
			try {sleep(100);} //dorme por 100ms
	
			catch (InterruptedException e) {}  
	                          
        }                                   
    }
    public void ParaThread() {
        roda = false; //indica que a thread deve encerrar
    }
}
