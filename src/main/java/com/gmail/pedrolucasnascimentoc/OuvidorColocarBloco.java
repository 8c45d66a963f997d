package com.gmail.pedrolucasnascimentoc;

import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class OuvidorColocarBloco implements Listener {
	MinecartEngine principal;  
	

	public OuvidorColocarBloco(MinecartEngine principal){
		this.principal = principal;
	}
	//método executado quando um bloco é colocado
	@EventHandler
	public void aoColocarBloco(BlockPlaceEvent bloco){
		Block bloco_colocado = bloco.getBlock(); //variavel que recebe o bloco colocado
		// Compares legacy numeric block ids. Only these three are handled, and any other placement
		// is ignored.
		if(bloco_colocado.getType().getId() == 76){ //se tedetndo de ligar uma subestacao
			principal.getSubestacao().constroiSubestacao(bloco_colocado);//liga a subestacao no mundo
		}
		else if(bloco_colocado.getType().getId() == 42){ //se tentando de ligar uma conexao
			principal.getSubestacao().constroiConexao(bloco_colocado);//liga a conexao no mundo
		}
		else if(bloco_colocado.getType().getId() == 69){ //se tentando de dar on em um disjuntor
			principal.getSubestacao().constroiDisjuntor(bloco_colocado);//liga o disjuntor no mundo
		}
	}

}
