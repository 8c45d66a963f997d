package com.gmail.pedrolucasnascimentoc;

import com.bergerkiller.bukkit.tc.controller.MinecartGroup;

import java.util.Iterator;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.vehicle.VehicleEnterEvent;

public class OuvidorMinecart implements Listener {
	MinecartEngine principal;
	

	public OuvidorMinecart(MinecartEngine principal){
				this.principal = principal;
	}
	//método executado toda vez que um player entra em um minecart
	@EventHandler
	public void aoEntrar(VehicleEnterEvent minecart){
		// The flag is needed because instanciaLocomotiva still holds the last locomotive checked
		// even when none matched.
		boolean eleMesmo = false;
		Locomotiva instanciaLocomotiva = null;
		MinecartGroup tremDaLocomotiva = null;
		MinecartGroup tremDoJogador = null;
		Iterator passa = principal.getLocomotivas().iterator();
		while(passa.hasNext()){
			instanciaLocomotiva = (Locomotiva) passa.next();
			tremDaLocomotiva = instanciaLocomotiva.getLocomotiva();
			tremDoJogador = MinecartGroup.get(minecart.getVehicle());
			// Matches on the first cart of the entered vehicle's group, the same rule as
			// pegaLocomotiva; a vehicle of no train matches nothing.
			if(tremDoJogador != null && tremDaLocomotiva.contains(tremDoJogador.get(0))){
				 eleMesmo = true;
				 break;
			}
		}
		// Only a player is handed the map, not a mob that gets in.
		if(eleMesmo && minecart.getEntered() instanceof Player)
			instanciaLocomotiva.mapa((Player) minecart.getEntered());
	}

}
