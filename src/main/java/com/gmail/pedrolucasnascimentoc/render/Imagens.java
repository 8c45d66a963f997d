package com.gmail.pedrolucasnascimentoc.render;

import java.awt.Image;
import java.awt.Toolkit;

/**
 * Esta classe possui todas as imagens usadas nos mapas
 * @see Image
 * @see Toolkit
 */
public class Imagens {
	
	/**
	 * Esta é a instância da ferramenta usada para manipular imagens.
	 */
	Toolkit tk = Toolkit.getDefaultToolkit(); 
	/**
	 * Esta é a classe desta instância. É usada como referência para pegar a imagem.
	 */
	Class<?extends Imagens> esta_classe;
	
	/**
	 * Esta array possui todas as imagens do display.
	 */
	public static Image[] display = new Image[2];
	/**
	 * Esta array possui todas as imagens do trem. É usada para mostrar o estado das locomotivas. 
	 */
	public static Image[] trem = new Image[8];
	
	/**
	 * Este é o construtor. Instancia a classe e pega as imagens
	 * @see Image
	 * @see Class
	 */
	public Imagens(){
		// getResource resolves names relative to this class's package, so the PNG files must sit
		// next to Imagens.
		esta_classe = this.getClass();
		try{
			// The index order matters: Renderizador uses trem[0..2] by wagon code, 3 and 7 for the
			// engine, and 4 to 6 for cabins. The arrays are static, so each new Imagens replaces
			// them for every renderer.
			trem[0] = tk.getImage(esta_classe.getResource("Passenger.png"));
			trem[1] = tk.getImage(esta_classe.getResource("Fuel.png"));
			trem[2] = tk.getImage(esta_classe.getResource("Engine.png"));
			trem[3] = tk.getImage(esta_classe.getResource("Engine_PantoOff.png"));
			trem[4] = tk.getImage(esta_classe.getResource("Cabin_NoSteve.png"));
			trem[5] = tk.getImage(esta_classe.getResource("Cabin_Steve.png"));
			trem[6] = tk.getImage(esta_classe.getResource("Cabin_Steve_Behind.png"));
			trem[7] = tk.getImage(esta_classe.getResource("Engine_PantoOn.png"));
			display[0] = tk.getImage(esta_classe.getResource("Display_Off.png"));
			display[1] = tk.getImage(esta_classe.getResource("Display_On.png"));
		}catch(Exception e){
			// A failure is only printed, and slots not yet filled stay null.
			System.out.println(e.toString());
		}
	}

}
