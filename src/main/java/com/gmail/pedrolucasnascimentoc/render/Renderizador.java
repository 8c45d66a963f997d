package com.gmail.pedrolucasnascimentoc.render;

import com.bergerkiller.bukkit.tc.controller.MinecartMember;
import com.gmail.pedrolucasnascimentoc.Locomotiva;
import com.gmail.pedrolucasnascimentoc.MinecartEngine;

import java.text.DecimalFormat;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.map.MapCanvas;
import org.bukkit.map.MapRenderer;
import org.bukkit.map.MapView;
import org.bukkit.map.MinecraftFont;

/**
 * Esta classe é usada para desenhar o display de controle do trem, que considera o estado da formação e seus dados operacionais
 * 
 * @see MapRenderer
 * @see Locomotiva
 * @see MinecartEngine
 * @see MinecartMember
 */
public class Renderizador extends MapRenderer {
	
	/**
	 * Locomotiva que usará o display.
	 */
	public static Locomotiva locomotiva;
	/**
	 * contador é usado para definir os momentos que a render atualizará o display
	 */
	int contador=100;
	/**
	 * Esta variável serve para desenhar na primeira vez que possivelmente uma locomotiva não foi ligada ou foi
	 * feito o respawn de um display. Torna-se falso logo após a execução da render()
	 */
	boolean primeira=true;
	/**
	 * Instância da classe principal
	 * @see MinecartEngine
	 */
	public static MinecartEngine principal;
	/**
	 * Estado do display
	 */
	private boolean ligado=true;
	/**
	 * Lado usado para escolher a imagem da cabine no último vagão
	 */
	private int lado;
	/**
	 * Local de desenho da formação no mapa
	 */
	private int col;
	/**
	 * Direção do trem
	 */
	private int direcao;
	
	/**
	 * Este é o método de render. Nele, desenha-se a imagem do display ou da formação.
	 */
	@Override
	public void render(MapView mapa, MapCanvas tela, Player jogador) {
		// locomotiva is static, so every map with this renderer shows the same train, and it must
		// be set before the first call. Because contador starts at 100, the first call also runs
		// the full refresh below.
		if(primeira){
			//Coloca o centro do mapa num ponto distante e limpa todo o mapa
			mapa.setCenterX(700000000);
			// Every pixel of the 128x128 canvas is overwritten with colour byte 10, so nothing
			// from the previous frame survives.
			for(int x = 0;x<128;x++){
				for(int y = 0;y<128;y++){
					tela.setPixel(x, y, (byte)10);
				}
			}
			//Desenha a imagem
			try {
				// The three digits sit at x 50, 61 and 72. numero boxes are 10 px wide, leaving a
				// 1 px gap.
				tela.drawImage(1, 20, Imagens.display[0]); //Exibe o display desativado no mapa
				// No segment condition in numero includes 10, so this draws an empty digit box.
				numero(tela,2,50,10); //Exibe a velocidade padrão
				numero(tela,2,61,10); //Exibe a velocidade padrão
				numero(tela,2,72,10); //Exibe a velocidade padrão
			} catch (Exception e) {
			}
		}
		//Se o contador for >= a 100
		if(contador>=100){
			//Se a locomotiva não estiver em baixa voltagem, exibe o display desativado
			if(!locomotiva.isBaixaVoltagem()){
				//Coloca o centro do mapa num ponto distante e limpa todo o mapa
				mapa.setCenterX(700000000);
				for(int x = 0;x<128;x++){
					for(int y = 0;y<128;y++){
						tela.setPixel(x, y, (byte)10);
					}
				}
				
				//Desenha a imagem
				try {
					tela.drawImage(1, 20, Imagens.display[0]); //Exibe o display desativado no mapa
					numero(tela,2,50,10); //Exibe a velocidade padrão
					numero(tela,2,61,10); //Exibe a velocidade padrão
					numero(tela,2,72,10); //Exibe a velocidade padrão
				} catch (Exception e) {
				}
			}else{
					// The brake pressure text is drawn inside inicializaSistemas and again at the
					// next call. The second drawing still runs if the first throws.
					try {
						inicializaSistemas(tela); //Exibe o display de inicialização
					} catch (Exception e) {
					}
					pressao(tela); //Exibe a pressão do freio
				try {
					velocimetro(tela); //Exibe a velocidade
				} catch (Exception e) {
				}
					
				//Percorre a formação e desenha a formação
				col=64-(locomotiva.getTamanho()*18)/2;
				// This centres the formation on the 128 px map, with 18 px per wagon. For example,
				// 4 wagons give 64 - 72/2 = 28, spanning x 28 to 100.
				formacao(tela,col,23,jogador);
			}
			//Reseta o contador
			contador=0;
		}else{
			//Adiciona 1 ao contador
			contador++;
		}
		// After this call, a refresh happens every 101st call: contador climbs from 0 to 100, and
		// the call that finds 100 redraws and resets it.
		primeira=false;
	}
	
	/**
	 * Este método desenha o display ativado e a pressão.
	 * 
	 * @param tela Tela do mapa que deve-se desenhar
	 */
	private void inicializaSistemas(MapCanvas tela){
		tela.drawImage(1,20, Imagens.display[1]); //Exibe o display ativado no mapa
		pressao(tela); //Exibe a pressão do freio
	}
	
	/**
	 * Este método desenha o valor de pressão no mapa
	 * 
	 * @param tela Tela do mapa que deve-se desenhar
	 */
	private void pressao(MapCanvas tela){
		try{
			// The pattern pads to three integer digits with one decimal, using half-even rounding.
			// For example, 7.25 becomes "007.2".
			DecimalFormat formatador = new DecimalFormat("000.0");
			tela.drawText(3, 58, MinecraftFont.Font, formatador.format(locomotiva.getPressaoTambor())+"PSI");
		} catch(Exception e){
		}
	}
	
	/**
	 * Este método desenha a velocidade baseado no getAverageForce() do MinecartGroup do trem
	 * 
	 * @param tela Tela do mapa que deve-se desenhar
	 */
	private void velocimetro(MapCanvas tela){
		
		DecimalFormat formatador = new DecimalFormat("0.00");
		// The absolute value is formatted with two decimals, so 1.5 becomes "1.50".
		double velocidade = Math.abs(locomotiva.getLocomotiva().getAverageForce()); //Pega a velocidade normal e coloca em positiva
		String velo = formatador.format(velocidade); //Pega a velocidade e formata ela
		
		// The shorter fallbacks apply only when the formatted text has fewer than four characters.
		try{
			velo=velo.substring(0,4);
		}catch(Exception e1){
			try{
				velo=velo.substring(0,3);
			}catch(Exception e2){
				try{
					velo=velo.substring(0,1);
				}catch(Exception e){}
			}
		}
		
		short primeiro=0;
		short segundo=0;
		short terceiro=0;
		
		// For values below 10 the digits map cleanly: "1.50" gives terceiro 1, segundo 5 and
		// primeiro 0, with the point implied after the first digit. A character that does not
		// parse leaves its digit at 0.
		try{
			primeiro=(short)Integer.parseInt(velo.substring(3,4));
		}catch(Exception e){
			
		}
		
		try{
			segundo=(short)Integer.parseInt(velo.substring(2,3));
		}catch(Exception e){
			
		}
		
		try{
			terceiro=(short)Integer.parseInt(velo.substring(0,1));
		}catch(Exception e){
			
		}
		
		numero(tela,2,72,primeiro); //Exibe a velocidade
		numero(tela,2,61,segundo); //Exibe a velocidade
		numero(tela,2,50,terceiro); //Exibe a velocidade
	}
	
	/**
	 * Este método percorre o FormacaoVirtual[] e exibe a formação com base no seu número.
	 * Sua funcionalidade principal é desenhar a formação do trem e indicar se a locomotiva está sendo dirigida.
	 * 
	 * @param tela Tela do mapa que deve-se desenhar
	 * @param coluna Coluna em que a formação deve ser desenhada
	 * @param linha Linha em que a formação deve ser desenhada
	 * @param jogador Jogador que está usando este mapa.
	 * 
	 * @see MinecartMember
	 * @see Player
	 */
	private void formacao(MapCanvas tela, int coluna,int linha,Player jogador){
		//Cria uma variável de controle da coluna
		int col=coluna;
		//Instancia um verificador, o passageiro e o vagão atual
		boolean passageiroTaNoMinecart=false;//inicia falso
		Entity passageiroDoMinecart=null;
		MinecartMember minecart=null;
		
		//Percorre toda a formação
		for(int i=0;i<=locomotiva.getFormacaoVirtual().length-1;i++){
			//Verifica se o passageiro está no minecart e pega o atual passageiro
			passageiroTaNoMinecart=false;
			// This array is indexed with the same i as getFormacaoVirtual, so both arrays must
			// have the same length and order.
			minecart=locomotiva.getFormacaoMinecartMember()[i];
			passageiroDoMinecart=minecart.getMinecart().getPassenger();
			// An empty wagon has a null passenger, which never equals the player.
			passageiroTaNoMinecart=jogador.equals(passageiroDoMinecart);
			
			//Se no primeiro vagão ou no último
			if(locomotiva.getFormacaoVirtual()[i]==4 && i==0 || i==locomotiva.getFormacaoVirtual().length-1){
				//Se o passageiro está (ou não) no vagão, desenha os vagões de acordo
				if(!passageiroTaNoMinecart){ //Primeiro e último vagão
					try{
						tela.drawImage(col,linha,Imagens.trem[4]);
					} catch(Exception e){
							
					}
				}else if(lado == -1 || i != locomotiva.getFormacaoVirtual().length-1){
					if(i==0){
						// On the first wagon, a negative direction draws trem[5] and any other
						// direction draws trem[6]. The last-wagon branch below uses the mirrored
						// choice.
						if(passageiroTaNoMinecart && locomotiva.getDirecao()<0){
							try{
								//Desenha a cabine
								tela.drawImage(col,linha,Imagens.trem[5]); //Cabine COM steve
							} catch(Exception e){
									
							}
						}else if(passageiroTaNoMinecart && locomotiva.getDirecao()>=0){
							try{
								//Desenha a cabine
								tela.drawImage(col,linha,Imagens.trem[6]); //Cabine COM steve, de costas
							} catch(Exception e){
								
							}
						}
					}
				}else{
					if(passageiroTaNoMinecart && locomotiva.getDirecao()<0){
						try{
							//Desenha a cabine
							tela.drawImage(col,linha,Imagens.trem[6]); //Cabine COM steve, de costas
						} catch(Exception e){
							
						}
					}else if(passageiroTaNoMinecart && locomotiva.getDirecao()>=0){
						try{
							//Desenha a cabine
							tela.drawImage(col,linha,Imagens.trem[5]); //Cabine COM steve
						} catch(Exception e){
							
						}
					}
				}
			}
			
			//Verifica se o vagão é motor.
			if(locomotiva.getFormacaoVirtual()[i]==3){
				//Se alta voltagem true, desenha com pantógrafo elevado
				if(locomotiva.isAltaVoltagem()){
					// Code 3 is drawn as an engine whose image depends only on isAltaVoltagem:
					// trem[7] when true, trem[3] otherwise.
					try{
						tela.drawImage(col,linha,Imagens.trem[7]); //Motor ON (pantógrafo usando alta voltagem)
					} catch(Exception e){
						
					}
				}else if(!locomotiva.isAltaVoltagem()){//Se alta voltagem false, desenha com pantógrafo abaixado
					try{
						tela.drawImage(col,linha,Imagens.trem[3]); //Motor OFF (parado)
					} catch(Exception e){
						
					}
				}
			}
			
			//Se não for um motor, continuar desenhando a formação
			if(locomotiva.getFormacaoVirtual()[i]>=0 && locomotiva.getFormacaoVirtual()[i]<=2 && i != locomotiva.getFormacaoVirtual().length-1 && i!=0){
				// Codes 0 to 2 index trem directly, so they must match the order in Imagens. The
				// first and last positions are left to the cabin branch.
				try{
					tela.drawImage(col,linha,Imagens.trem[locomotiva.getFormacaoVirtual()[i]]);//Desenha o vagão
				} catch(Exception e){
					
				}
			}
			// The 18 px step must match the width used for centring in render.
			col=col+18; //Adiciona 18 pixels para seguir o loop e desenhar o resto da formação
		}
	}

	/**
	 * Algoritmo de controle do desenho dos números no display.
	 * 
	 * @param tela Tela do mapa que deve-se desenhar
	 * @param posY Linha em que o número deve ser desenhado
	 * @param posX Coluna em que o número deve ser desenhado
	 * @param numero Número e definição do que deve ser desenhado
	 */
	private void numero(MapCanvas tela,int posY,int posX,int numero){
		
		// This fills a 10x15 background box, then draws seven-segment strokes. The horizontals are
		// 6 px at rows +1, +7 and +13, and the verticals are 5 px at columns +1 and +8. A value
		// outside 0 to 9 leaves only the box.
		for(int x = posX;x<posX+10;x++){
			for(int y = posY;y<posY+15;y++){
				tela.setPixel(x, y, (byte)44);
			}
		}
		
	// Top segment.
	if(numero==0 || numero==2 || numero==3 || numero==5 || numero==6 || numero==7 || numero==8 || numero==9){
		for(int x = posX+2;x<posX+8;x++){
			tela.setPixel(x, posY+1, (byte)32);
		}
	}
		
	// Middle segment.
	if(numero==2 || numero==3 || numero==4 || numero==5 || numero==6 || numero==8 || numero==9){
		for(int x = posX+2;x<posX+8;x++){
				tela.setPixel(x, posY+7, (byte)32);
			}
	}
		
	// Bottom segment.
	if(numero==0 || numero==2 || numero==3 || numero==5 || numero==6 || numero==8 || numero==9){
		for(int x = posX+2;x<posX+8;x++){
			tela.setPixel(x, posY+13, (byte)32);
		}
	}

	// Upper-left segment.
	if(numero==0 || numero==4 || numero==5 || numero==6 || numero==8 || numero==9){
		for(int y = posY+2;y<posY+7;y++){
			tela.setPixel(posX+1, y, (byte)32);
		}
	}
		
	// Upper-right segment.
	if(numero==0 || numero==1 || numero==2 || numero==3 || numero==4 || numero==7 || numero==8 || numero==9){
		for(int y = posY+2;y<posY+7;y++){
				tela.setPixel(posX+8, y, (byte)32);
			}
	}
		
	// Lower-left segment.
	if(numero==0 || numero==2 || numero==6 || numero==8){
		for(int y = posY+8;y<posY+13;y++){
			tela.setPixel(posX+1, y, (byte)32);
		}
	}
	
	// Lower-right segment, lit for every digit except 2.
	if(numero==0 || numero==1 || numero==3 || numero==4 || numero==5 || numero==6 || numero==7 || numero==8 || numero==9){
			for(int y = posY+8;y<posY+13;y++){
				tela.setPixel(posX+8, y, (byte)32);
			}
	}
		
	
	
	}
}
