/*
 * Ties block breaking to the substations kept by the main plugin. When the broken block has one of
 * four type ids, each substation is tested in list order: first its block cluster around the
 * transformer position, then its lever position, then its connection position. The first
 * substation that matches ends the search. A cluster hit calls destruiu with true and a lever hit
 * calls it with false.
 */
package com.gmail.pedrolucasnascimentoc;

import java.util.Iterator;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class OuvidorDestruicao implements Listener {
	/**
	 * Plugin instance that holds the substation list, read on every break event.
	 */
	MinecartEngine principal;
	
	public OuvidorDestruicao(MinecartEngine principal)
	{
		this.principal = principal;
	}
	//método executado toda vez que um bloco é destruido
	@EventHandler
	public void aoDestruirBloco(BlockBreakEvent bloco)
	{
		Block bloco_destruido = bloco.getBlock();
		Iterator i;
		Subestacao substation;
		// Any other block type returns at once, so ordinary breaking never walks the substation
		// list.
		if( bloco_destruido.getTypeId() == 69 || bloco_destruido.getTypeId() == 42 || bloco_destruido.getTypeId() == 76 || bloco_destruido.getTypeId() == 113) //                          id do bloco recem mudado da subestacao
		{
			i = principal.getSubestacoes().iterator();
			while(i.hasNext())
			{
				substation = (Subestacao) i.next();
				double  X = substation.getPosicaoTrn().getX();
				double  Y = substation.getPosicaoTrn().getY();
				double  Z = substation.getPosicaoTrn().getZ();
				World mundo = substation.getPosicaoTrn().getWorld();
				// Matches the 3x3 square at the transformer height, the 3x3 square one block above
				// it, and the two blocks two above, offset by one along X. Example: with the
				// transformer at (10,64,5), a break at (11,65,4) matches. This test runs before
				// the lever and connection tests, so a lever inside this region is treated as part
				// of the cluster.
				if((new Location(mundo, X, Y, Z).getBlock().equals(bloco_destruido))            ||  (new Location(mundo, X+1, Y, Z+1).getBlock().equals(bloco_destruido))     ||
				   (new Location(mundo, X+1, Y, Z).getBlock().equals(bloco_destruido))          ||  (new Location(mundo, X+1, Y, Z-1).getBlock().equals(bloco_destruido))     ||
				   (new Location(mundo, X-1, Y, Z+1).getBlock().equals(bloco_destruido))        ||  (new Location(mundo, X-1, Y, Z).getBlock().equals(bloco_destruido))       ||
				   (new Location(mundo, X-1, Y, Z-1).getBlock().equals(bloco_destruido))        ||  (new Location(mundo, X, Y, Z+1).getBlock().equals(bloco_destruido))       ||
				   (new Location(mundo, X, Y, Z-1).getBlock().equals(bloco_destruido))          ||  (new Location(mundo, X, Y+1, Z).getBlock().equals(bloco_destruido))       ||       // acima dos componentes da base
				   (new Location(mundo, X+1, Y+1, Z+1).getBlock().equals(bloco_destruido))      ||  (new Location(mundo, X+1, Y+1, Z).getBlock().equals(bloco_destruido))     ||       // acima dos componentes da base
				   (new Location(mundo, X+1, Y+1, Z-1).getBlock().equals(bloco_destruido))      ||  (new Location(mundo, X-1, Y+1, Z+1).getBlock().equals(bloco_destruido))   ||       // acima dos componentes da base
				   (new Location(mundo, X-1, Y+1, Z).getBlock().equals(bloco_destruido))        ||  (new Location(mundo, X-1, Y+1, Z-1).getBlock().equals(bloco_destruido))   ||       // acima dos componentes da base
				   (new Location(mundo, X, Y+1, Z+1).getBlock().equals(bloco_destruido))        ||  (new Location(mundo, X, Y+1, Z-1).getBlock().equals(bloco_destruido))     ||       // acima dos componentes da base
				   (new Location(mundo, X, Y+1, Z+1).getBlock().equals(bloco_destruido))        ||  (new Location(mundo, X, Y+1, Z-1).getBlock().equals(bloco_destruido))     ||       // acima dos componentes da base
				   (new Location(mundo, X+1, Y+2, Z).getBlock().equals(bloco_destruido))        ||  (new Location(mundo, X-1, Y+2, Z).getBlock().equals(bloco_destruido)) )            // se é o bloco lampada																					
				   {
					// The boolean tells destruiu whether the cluster or the lever was broken; the
					// lever branch below passes false.
					substation.destruiu(true, bloco_destruido);
					break;
				   }
				else if(substation.getPosicaoLev().getBlock().equals(bloco_destruido)) //se é a lavanca
				   {
					substation.destruiu(false, bloco_destruido);
					break;
				   }
				else if(substation.getPosicaoCnx().getBlock().equals(bloco_destruido)) //se é a conexao (bloco de ferro)
				   {
					// A connection block stops the search without calling the substation, so later
					// substations are never checked.
					break;
				   }
			}
		}
	}
}
