package com.gmail.pedrolucasnascimentoc;

import java.util.Iterator;

import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockRedstoneEvent;

/**
 * Esta classe se encarrega de ouvir as mudanças de bloco feitas pelos jogadores ou por fenômenos da natureza
 * @see Subestacao
 */
public class OuvidorMudancaBloco implements Listener{
	/**
	 * Instância da classe principal do plugin.
	 */
	MinecartEngine principal;
	
	/**
	 * Iniciar o ouvidor de eventos necessita instanciar a classe principal do plugin.
	 * @param p Classe principal do plugin
	 * @see MinecartEngine
	 */
	public OuvidorMudancaBloco(MinecartEngine p) {
		principal=p;
	}
	
	/**
	 * Toda vez que a alavanca de uma subestação muda de estado, deve-se receber este evento.
	 * Caso o bloco seja a alavanca de uma subestação, liga ou desliga a subestação.
	 * 
	 * @param bloco Evento de mudança de bloco
	 * 
	 * @see Subestacao
	 */
	@EventHandler
	public void aoMudarBloco(BlockRedstoneEvent bloco){
		Block bloco_mudado=bloco.getBlock();
		
		// Only blocks with type id 69 are handled. Subestacao builds its Lever with the same id,
		// so the two must change together.
		if(bloco_mudado.getTypeId() == 69){
			Iterator i = principal.getSubestacoes().iterator();
			
			while(i.hasNext()){
				Subestacao substation = (Subestacao) i.next();
				
				// The world and then the coordinates are compared one at a time, not with
				// Location.equals.
				if(substation.getPosicaoLev().getWorld().equals(bloco_mudado.getLocation().getWorld()) && substation.getPosicaoLev().getX()==bloco_mudado.getLocation().getX() && substation.getPosicaoLev().getY()==bloco_mudado.getLocation().getY() && substation.getPosicaoLev().getZ()==bloco_mudado.getLocation().getZ()){
					// The new state is always the opposite of the stored flag. The lever's own
					// power level is never read.
					if(substation.isLigado()){		
						substation.desliga();
					}else{
						substation.liga();
					}
				}
			}

		}
	}
}
