package com.gmail.pedrolucasnascimentoc;

import com.bergerkiller.bukkit.tc.controller.MinecartGroup;
import com.bergerkiller.bukkit.tc.controller.MinecartMember;
import com.gmail.pedrolucasnascimentoc.render.Renderizador;

import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.entity.Player;
import org.bukkit.entity.Vehicle;
import org.bukkit.map.MapRenderer;
import org.bukkit.map.MapView;

/**Classe com os metodos da locomotiva, e as informaçoes sobre mesma.
 * 
 */
public class Locomotiva {
	MapView mapa;//instancia do mapa que informa os detalhes para o condutor
	int direcao = 0; //0 = orientando para norte; 1 = leste; 2 = sul; 3 = sudoeste
	boolean hep = false; //luz superior
	boolean luz = false; //luz interna
	boolean[] luzInterna; // ligues dos carros das luzes internas
	boolean compressor; //se ta ou não comprimindo
	double pressaoTambor = 40; //total da pressão contida no tambor
	double cargaBateria = 20; //total da carga armazenada na bateria
	int posicao = 0; //1 = N; 0 = zero; -1 e mais baixo = B
	int potencia = 0; //total da potencia dos motores
	Aceleracao acelerador; //instancia de aceleração responsavel pela aceleração do carro
	Desaceleracao freio;//instancia de desaceleração responsavel pelo freio do carro
	Compressor comprime;//instancia do compressor
	Mantem continua;//instancia da thread mantem
	Renderizador render; //instancia do renderizador
	volatile boolean parado = true; //se a locomotiva já parou de se mover
	double consumo; //consumo em watts da locomotiva
	int capacidadeCombustivel = 0; //total da capacidade dos tanques de combustivel
	boolean baixaVoltagem = false, altaVoltagem = false;
	int voltagem; //voltagem usa pela locomotiva
	int[] formacaoVisivel; 
	int[] formacaoVirtual; //composição, onde 0 = invisivel ou vagão | 1 = carro de combustivel | 2 = carro eletrico | 3 = carro pantografista
	boolean eletrica; //se é eletrica ou não
	int tamanho; // total de carros da formação
	double aceleracaoMaxima;
	MinecartMember[] formacaoMinecartMember; //composição da locomotiva
	MinecartMember[] carrosMotores; //carros de motor
	MinecartMember[] tanquesCombustivel; //tanques de combustivel
	public static MinecartEngine plugin; //instancia do plugin principal
	MinecartGroup locomotiva;
	
	//instancia a nova locomotiva
	Locomotiva(MinecartGroup locomotiva, boolean eletrica, int voltagem, MinecartEngine principal){
		// Thread objects are created up front so encerraTudo can call ParaThread on them before
		// any run was ever started.
		acelerador = new Aceleracao(); //instancia da aceleração do carro
		freio = new Desaceleracao();//instancia do freio do carro
		plugin = principal;
		continua = new Mantem(); //instancia da mantém
		this.locomotiva = locomotiva;
		this.eletrica = eletrica;
		// The member array fixes the order every per-cart array below uses: index i is the same
		// cart in all of them.
		formacaoMinecartMember = this.locomotiva.toArray(); //convert em formacaoMinecartMember
	    tamanho = formacaoMinecartMember.length;
		formacaoVisivel = new int[tamanho];
		formacaoVirtual = new int[tamanho];
	    luzInterna = new boolean[tamanho];		
	    int quantMotores = 0;
		int quantCombustivel = 0;
		//varre a composiçao da locomotiva, verificando se é vagão ou não, contando a quantidade e colocando na ordem
		for(int i = 0; i <= tamanho-1; i++){
			formacaoVisivel[i] = 0;
			if(formacaoMinecartMember[i].isStorageCart()){
				quantCombustivel++;
				formacaoVisivel[i] = 1;
				capacidadeCombustivel += 27;
			}else if(formacaoMinecartMember[i].isPoweredCart()){
				quantMotores++;
				formacaoVisivel[i] = 2;
				potencia += 500; //adiciona 500 ao total da potencia
			}
		}
		tanquesCombustivel = new MinecartMember[quantCombustivel];
		carrosMotores = new MinecartMember[quantMotores];
		quantMotores = 0;
		quantCombustivel = 0;
		//varre a composiçao da locomotiva, verificando se o carro é eletrico ou de combustivel
		for(int i = 0; i <= tamanho-1; i++){
		    if(formacaoMinecartMember[i].isStorageCart()){
		    	tanquesCombustivel[quantCombustivel] = formacaoMinecartMember[i];
		    	quantCombustivel++;
		    }else if(formacaoMinecartMember[i].isPoweredCart()){
		    	carrosMotores[quantMotores] = formacaoMinecartMember[i];
		    	quantMotores++;
		    	
		    }
		}
		//compila integrando as duas formaçoes formacaoVisivel e formacaoVirtual
		boolean jaTemPantografo = false;
		// Virtual codes: a plain cart at either end becomes 4, and on an electric train only the
		// first motor cart becomes 3. A single plain cart takes code 4 from the first branch.
		for(int i = 0; i<=tamanho-1; i++){
			formacaoVirtual[i] = formacaoVisivel[i];
			if(formacaoVisivel[i] == 0 && i == 0)
				formacaoVirtual[i] = 4;
			else if(formacaoVisivel[i] == 0&& i == tamanho-1)
				formacaoVirtual[i] = 4;
			else if(formacaoVisivel[i] == 2 && !jaTemPantografo &&eletrica){
				formacaoVirtual[i] = 3;
				jaTemPantografo = true;
			}
				
		}
		// Needs at least one powered cart: with potencia 0 this integer division throws
		// ArithmeticException. Integer division truncates, e.g. 2 motors give 20000/1000 = 20 and
		// 3 motors give 20000/1500 = 13.
		aceleracaoMaxima = 20000/potencia;
	    //setup da elétrica
		if(eletrica){
			//se a locomotiva é eletrica, usa do parametro a voltagem
			this.voltagem = voltagem;
			// Consumption adds 7% losses, e.g. 1000 of power gives 1070.
			capacidadeCombustivel = 0; //nesse caso, a capacidade de combustivel é nula
			//consumo em watts para a potencia do trem, integrando perdas
			consumo = (potencia*0.07) + potencia;
		}
	}
	/**
	 * Toggles high voltage, and only when low voltage is already on. Returns true when it changed
	 * something and false when low voltage is off.
	 */
	public boolean ligaDesligaTrem()
	{
		if(baixaVoltagem && !altaVoltagem){
			altaVoltagem = true;
			return true;
		}
		else if(!baixaVoltagem)
			return false;
		else if(baixaVoltagem && altaVoltagem){
			altaVoltagem = false;
			return true;
		}else{
			return false;
		}
	}
	/**aplica o neutro no motorneiro*/
	public void aplicaNeutro(Player jogador){
		// Threads stop before the handle moves, so an old acceleration or brake cannot keep acting
		// against the new position.
		encerraTudo(); //encerra todas as threads da locomotiva
		// Releasing the brake costs 0.4 drum pressure per brake notch, e.g. from B3 the drum goes
		// from 40 to 38.8.
		if( posicao < 0){ //se o motorneiro estava em B, é emitida a bufada de ar e é apliazdo o desconto de pressão
	    	tcha(); 
	    	pressaoTambor = pressaoTambor - (Math.abs(posicao) * 0.4);
	    	if(pressaoTambor < 30){
	    		boolean vai = false;
		    	// comprime stays null until the first compressor starts; the exception is
		    	// swallowed, so vai stays false and a compressor is created.
		    	try{vai = this.comprime.isRoda();}catch(Exception e){};
		    	if(!vai){
		    		comprime = new Compressor(this);
		    		comprime.start();
		    	}
	    	}
		}
		if(this.posicao != 0)
			locomotiva.getWorld().playEffect(jogador.getLocation(), Effect.DOOR_TOGGLE, 0);
        posicao = 0;
	}
	/** aplica o ponto no motorneiro
	 * @param ponto valor inteiro de 1 a 4
	 * */
	public void aplicaPonto(int ponto, Player jogador){
		// Leaving a brake position is charged the same way as in aplicaNeutro.
		encerraTudo(); //encerra todas as threads da locomotiva
		if( posicao < 0){
	    	tcha();
	    	pressaoTambor = pressaoTambor - (Math.abs(posicao) * 0.4);
	    	if(pressaoTambor < 30){
	    		boolean vai = false;
		    	try{vai = this.comprime.isRoda();}catch(Exception e){};
		    	if(!vai){
		    		comprime = new Compressor(this);
		    		comprime.start();
		    	}
	    	}
		}
		if(ponto != posicao)
		locomotiva.getWorld().playEffect(jogador.getLocation(), Effect.DOOR_TOGGLE, 0);
		// Without high voltage no acceleration starts and posicao is left as it was; only the
		// sound above and the brake release run.
		if(altaVoltagem){
	        posicao = ponto;
	        double aAplicar = 0;
		 	// Points outside 1 to 4 leave aAplicar at 0.
		 	if(ponto == 1)
		 		aAplicar = 0.2;
		 	else if (ponto == 2)
		 		aAplicar = 0.5;
		 	else if(ponto == 3)
		 		aAplicar = 0.70;
		 	else if (ponto == 4)
		 		aAplicar = 1;
		 	acelerador = new Aceleracao();
		 	acelerador.SetAceleracao(aAplicar, locomotiva.getAverageForce(), 1, (int) aceleracaoMaxima, locomotiva, direcao, jogador);
		 	acelerador.start();
		 		
		}
	}
	/** aplica o freio no motorneiro
	 * @param ponto valor inteiro de 1 a 4
	 * */
	public void aplicaFreio(int ponto, Player jogador){
		encerraTudo(); //encerra todas as threads da locomotiva
		// Pressure is spent only when moving to a lighter brake. From B4 to B1 this costs (4 - 1)
		// * 0.4 = 1.2, and applying a harder brake costs nothing here.
		if( posicao < 0 - ponto){
	    	tcha();
	    	pressaoTambor = pressaoTambor - ((Math.abs(posicao) - ponto) * 0.4);
	    	if(pressaoTambor < 30){
	    		boolean vai = false;
		    	try{vai = this.comprime.isRoda();}catch(Exception e){};
		    	if(!vai){
		    		comprime = new Compressor(this);
		    		comprime.start();
		    	}
	    	}
		}
		if(0-ponto != posicao)
		locomotiva.getWorld().playEffect(jogador.getLocation(), Effect.DOOR_TOGGLE, 0);
        // Brake positions are stored as negatives: B1 is -1 and B4 is -4. A ponto outside 1 to 4
        // leaves fator at 0.
        posicao = 0 - ponto;
        double fator = 0;
        if(ponto == 1)
        	fator = 50;
        else if(ponto == 2)
        	fator = 100;
        else if(ponto == 3)
        	fator = 150;
        else if(ponto == 4)
        	fator = 200;
        freio = new Desaceleracao();
        freio.SetDesaceleracao(fator, locomotiva.getAverageForce(), 25, 1, this.locomotiva, jogador, true);
        freio.start();
	}
	/** método que procura a locomotiva pelo jogador
	 * @return retorna a instancia da classe Locomotiva, null caso não haja nenhuma locomotiva*/
	public static Locomotiva pegaLocomotiva(Player jogador){
		Locomotiva instanciaLocomotiva = null;
		MinecartGroup tremDaLocomotiva = null;
		MinecartGroup tremDoJogador = null;
		// Matches the locomotive whose group contains the first cart of the group the player is
		// riding in; with none matching, or with no train under the player, it returns null.
		Iterator passa = plugin.getLocomotivas().iterator();
		while(passa.hasNext()){
			instanciaLocomotiva = (Locomotiva) passa.next();
			tremDaLocomotiva = instanciaLocomotiva.getLocomotiva();
			tremDoJogador = MinecartGroup.get(jogador.getVehicle());
			if(tremDoJogador != null && tremDaLocomotiva.contains(tremDoJogador.get(0))){
				return instanciaLocomotiva;
			}
		}
		return null;
	}
	/**mesmo do anterior, mas com a entrada de veiculo
	 * */
	public static Locomotiva pegaLocomotiva(Vehicle carrinho){
		Locomotiva instanciaLocomotiva = null;
		MinecartGroup tremDaLocomotiva = null;
		MinecartGroup tremDoJogador = null;
		Iterator passa = plugin.getLocomotivas().iterator();
		while(passa.hasNext()){
			instanciaLocomotiva = (Locomotiva) passa.next();
			tremDaLocomotiva = instanciaLocomotiva.getLocomotiva();
			tremDoJogador = MinecartGroup.get(carrinho);
			if(tremDoJogador != null && tremDaLocomotiva.contains(tremDoJogador.get(0))){
				return instanciaLocomotiva;
			}
		}
		return null;
	}
	/**mesmo do anterior, mas com a entrada de minecartmember
	 * */
	public static Locomotiva pegaLocomotiva(MinecartMember carrinho){
		Player eu = Bukkit.getPlayer("JogadorExemplo");
		Locomotiva instanciaLocomotiva = null;
		MinecartGroup tremDaLocomotiva = null;
		Iterator passa = plugin.getLocomotivas().iterator();
		while(passa.hasNext()){
			instanciaLocomotiva = (Locomotiva) passa.next();
			tremDaLocomotiva = instanciaLocomotiva.getLocomotiva();
			if(tremDaLocomotiva.contains(carrinho)){
				return instanciaLocomotiva;
			}
		}
		if(eu != null && instanciaLocomotiva != null)
			eu.sendMessage(instanciaLocomotiva.getLocomotiva().toString());
		return null;
	}
	/** metodo para ligar o trem, verifica se possue bateria
	 * @return retorna se foi possivel ligar o trem
	 */
	public boolean ligaTrem(){
		// Battery charge must exceed 3 before low voltage can be turned on.
		if(this.cargaBateria > 3){
			baixaVoltagem = true;
			return true;
		}else
			return false;
	}
	/** metodo para desligar o trem, verifica se ja não está altaVoltagem
	 * @return retorna se foi possivel desligar o trem
	 */
	public boolean desligaTrem(){	
		// Refuses to turn off while high voltage is on, so high voltage must be turned off first.
		if(!altaVoltagem){
			baixaVoltagem = false;
			return true;
		}else
			return false;
	}
	/** encerra todas as threads que estão atuando*/
	private void encerraTudo(){
		try{
			// The Mantem thread is taken from the accelerator before it stops, so the
			// speed-holding loop it started is stopped too. Each stop has its own try, so one
			// failure does not skip the others.
			continua = acelerador.getinstancia_mantem();
			acelerador.ParaThread();
		} catch(Exception e){};
		try{continua.ParaThread();}catch(Exception e){};
		try{freio.ParaThread();}catch(Exception e){};
		parado = false;
	}
	public void mapa(Player entered){
		// The renderer reads these static fields, so the last locomotive entered is the one drawn.
		// Every driver shares map id 0, and its old renderers are taken off before the new one.
		Renderizador.locomotiva = this;
		Renderizador.principal = plugin;
		render = new Renderizador();
        mapa = entered.getServer().getMap( (short) 0);
		for(MapRenderer antigo : mapa.getRenderers())
			mapa.removeRenderer(antigo);
        mapa.addRenderer(render);
        entered.sendMap(mapa);
	}
	/** metodo que acende, anima e explode como tcha o tambor de freio */
	public void tcha(){
		// Plays the effect at every cart of the formation, in formation order.
		for(int i = 0; i <= tamanho-1; i++)
			locomotiva.getWorld().playEffect(formacaoMinecartMember[i].getLocation(), Effect.EXTINGUISH, 0);
	}
	public synchronized MinecartMember[] getCarrosMotores() {
		return carrosMotores;
	}
	public synchronized MinecartMember[] getTanquesCombustivel() {
		return tanquesCombustivel;
	}
	public void setDirecao(int direcao, Player jogador) {
		if(this.direcao != direcao){
			this.direcao = direcao;
			locomotiva.getWorld().playEffect(jogador.getLocation(), Effect.DOOR_TOGGLE, 0);
		}
	}
	public synchronized void setPressaoTambor(double pressaoTambor) {
		this.pressaoTambor = pressaoTambor;
	}
	public int getDirecao() {
		return direcao;
	}
	public boolean isHep() {
		return hep;
	}
	public boolean isLuz() {
		return luz;
	}
	public boolean[] getLuzInterna() {
		return luzInterna;
	}
	public synchronized double getPressaoTambor() {
		return pressaoTambor;
	}
	public double getCargaBateria() {
		return cargaBateria;
	}
	public int getPosicao() {
		return posicao;
	}
	public int getPotencia() {
		return potencia;
	}
	public double getConsumo() {
		return consumo;
	}
	public int getCapacidadeCombustivel() {
		return capacidadeCombustivel;
	}
	public boolean isBaixaVoltagem() {
		return baixaVoltagem;
	}
	public boolean isAltaVoltagem() {
		return altaVoltagem;
	}
	public int getVoltagem() {
		return voltagem;
	}
	public int[] getFormacaoVisivel() {
		return formacaoVisivel;
	}
	public int[] getFormacaoVirtual() {
		return formacaoVirtual;
	}
	public boolean isEletrica() {
		return eletrica;
	}
	public int getTamanho() {
		return tamanho;
	}
	public MinecartMember[] getFormacaoMinecartMember() {
		return formacaoMinecartMember;
	}
	public MinecartGroup getLocomotiva() {
		return locomotiva;
	}
	public boolean isParado() {
		return parado;
	}
	public void setParado(boolean parado) {
		this.parado = parado;
	}
}
