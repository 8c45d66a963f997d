package com.gmail.pedrolucasnascimentoc;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.vehicle.VehicleMoveEvent;
import org.bukkit.material.Lever;

/**
 * Esta classe é responsável por manter os dados das subestações do plugin.
 * @see OuvidorMudancaBloco
 * @see Locomotiva
 * @see VehicleMoveEvent
 * @see Lever
 * @see Location
 * @see Block
 * @see EventHandler
 */
public class Subestacao implements Listener {

	/**
	 * Posição do bloco de conexão da subestação
	 */
	private Location posicaoCnx;
	/**
	 * Posição do bloco de trens/vagões da subestação
	 */
	private Location posicaoTrn;
	/**
	 * Posição da alavanca da subestação (ligar|desligar a subestação)
	 */
	private Location posicaoLev;
	/**
	 * Instância da classe principal do plugin
	 */
	private MinecartEngine plugin;
	/**
	 * Instância do utilitário alavanca
	 */
	private Lever alavanca;
	/**
	 * Potência total (em W) da subestação.
	 */
	private double potencia;
	/**
	 * Voltagem (em V) da subestação.
	 */
	private double voltagem;
	/**
	 * Nome da subestação (para controle interno do plugin).
	 */
	private String nome;
	/**
	 * Variável booleana que define se a subestação está ligada ou desligada
	 */
	private boolean ligado=false;
	/**
	 * Consumo de energia da subestação.
	 */
	private int usandoenergia=0;
	
	/**
	 * Construtor padrão, necessita de todas as informações da subestação
	 * 
	 * @param potencia Potência da subestação (em W).
	 * @param voltagem Voltagem da subestação (em V).
	 * @param posicaoCnx Posição do bloco de conexão da subestação
	 * @param posicaoTrn Posição do bloco dos vagões|trens
	 * @param posicaoLev Posição da alavanca
	 * @param nome Nome da subestação.
	 * @param plugin Classe principal do plugin
	 * 
	 * @see Lever
	 * @see MinecartEngine
	 * @see Location
	 */
	Subestacao(double potencia,double voltagem,Location posicaoCnx,Location posicaoTrn,Location posicaoLev,String nome,MinecartEngine plugin){
		this.posicaoCnx=posicaoCnx;
		this.posicaoTrn=posicaoTrn;
		this.plugin=plugin;
		this.posicaoLev=posicaoLev;
		this.potencia=potencia;
		this.voltagem=voltagem;
		// posicaoLev must not be null, because its block is read at construction. The Lever keeps
		// the data byte from that moment and is not updated by later flips.
		alavanca=new Lever(69,this.posicaoLev.getBlock().getData());
		this.nome=nome;
	}
	
	/**
	 * Este método desliga uma subestação e escurece o bloquinho acima da alavanca.
	 * 
	 * @see Block
	 * @see Location
	 */
	public void desliga(){
		
		Player jogador = Bukkit.getPlayer("JogadorTeste");
		if(jogador != null){
			jogador.sendMessage("Desligando");
		}
		
		double X = this.posicaoLev.getX();
		double Y = this.posicaoLev.getY();
		double Z = this.posicaoLev.getZ();
		
		byte laData = DyeColor.BLACK.getData();

		// Only the data value of the block above the lever changes; its type stays. Black here,
		// green in liga, marks off and on.
		new Location(this.posicaoLev.getWorld(),X,Y + 1,Z).getBlock().setData(laData);
		// The flag is set after the block update, so if setData throws, the stored state is left
		// unchanged.
		ligado=false;
		
	}
	
	/**
	 * Este método é responsável por dar instruções quando uma subestação é destruída
	 */
	public void destruiu(boolean transformador,Block bloco_destruido){
		// Explosions happen only while the substation is on. Breaking the transformer gives a
		// strength-3 blast with fire at the broken block plus a strength-2 blast at the lever. Any
		// other part gives a single strength-2 blast without fire.
		if(transformador && ligado){
			posicaoTrn.getWorld().createExplosion(bloco_destruido.getLocation(), 3.0F, true);
			posicaoLev.getWorld().createExplosion(posicaoLev, 2.0F,false);
		}else if(!transformador && ligado){
			posicaoLev.getWorld().createExplosion(bloco_destruido.getLocation(), 2.0F,false);
		}
		// Removal happens whether the substation is on or off. After this, lever events no longer
		// find it.
		plugin.getSubestacoes().remove(this);
	}
	
	/**
	 * Este método liga uma subestação e acende o bloquinho acima da alavanca.
	 * 
	 * @see Block
	 * @see Location
	 */
	public void liga(){
		double X = this.posicaoLev.getX();
		double Y = this.posicaoLev.getY();
		double Z = this.posicaoLev.getZ();
		Player jogador = Bukkit.getPlayer("JogadorTeste");
		if(jogador != null){
			jogador.sendMessage("Ligando");
		}
		
		byte laData = DyeColor.GREEN.getData();
		
		
		new Location(this.posicaoLev.getWorld(),X,Y + 1,Z).getBlock().setData(laData);
		ligado=true;
	}
	
	/**
	 * 
	 * @return Devolve a posição da alavanca
	 * 
	 * @see Location
	 */
	public Location getPosicaoLev() {
		return posicaoLev;
	}

	/**
	 * 
	 * @return Devolve a alavanca da subestação
	 * 
	 * @see Lever
	 */
	public Lever getAlavanca() {
		return alavanca;
	}

	/**
	 * 
	 * @return Retorna a posição do bloco de conexão da subestação
	 * 
	 * @see Location
	 */
	public Location getPosicaoCnx() {
		return posicaoCnx;
	}
	
	/**
	 * 
	 * @return Devolve o consumo de energia da subestação
	 */
	public int getUsandoenergia() {
		return usandoenergia;
	}

	/**
	 * Define o consumo de energia da subestação.
	 * @param usandoenergia Energia usada
	 */
	public void setUsandoenergia(int usandoenergia) {
		this.usandoenergia = usandoenergia;
	}

	/**
	 * Define a posição do bloco de conexão.
	 * @param posicaoCnx Posição da conexão
	 */
	public void setPosicaoCnx(Location posicaoCnx) {
		this.posicaoCnx = posicaoCnx;
	}

	/**
	 * 
	 * @return Potência (em W) da subestação
	 */
	public double getPotencia() {
		return potencia;
	}

	/**
	 * Define a potência da subestação
	 * @param potencia potencia da subestacao
	 */
	public void setPotencia(double potencia) {
		this.potencia = potencia;
	}

	/**
	 * 
	 * @return Voltagem da subestação (em V)
	 */
	public double getVoltagem() {
		return voltagem;
	}

	/**
	 * Define a voltagem da subestação
	 * @param voltagem Voltagem da subestação
	 */
	public void setVoltagem(double voltagem) {
		this.voltagem = voltagem;
	}

	/**
	 * 
	 * @return Retorna o nome da subestação
	 */
	public String getNome() {
		return nome;
	}

	/**
	 * Define o nome da subestação.
	 * @param nome Nome da subestação
	 */
	public void setNome(String nome) {
		this.nome = nome;
	}
	
	/**
	 * 
	 * @return Devolve a posição dos blocos dos vagões|trens
	 */
	public Location getPosicaoTrn() {
		return posicaoTrn;
	}
	
	/**
	 * 
	 * @return Devolve se a subestação está ligada
	 */
	public boolean isLigado() {
		return ligado;
	}

	/**
	 * Define se a subestação está ligada
	 * @param ligado Estado ligado
	 */
	public void setLigado(boolean ligado) {
		// Unlike liga and desliga, this only changes the flag and leaves the block above the lever
		// as it is.
		this.ligado = ligado;
	}
	
	/**
	 * Toda vez que um minecart se mover, este método deve ser chamado.
	 * Nele, deve-se verificar se o minecart se trata de uma locomotiva e se a mesma está parada.
	 * Caso esteja parada, deve-se mantê-la estática.
	 * 
	 * @param andou Evento de movimentação do minecart
	 */
	@EventHandler
	public void aoMover(VehicleMoveEvent andou){
		// If the vehicle belongs to a stopped locomotive, every move is undone by teleporting back
		// to the event's origin. Vehicles with no locomotive pass unchanged.
		Locomotiva loco = Locomotiva.pegaLocomotiva(andou.getVehicle());
		if(loco != null && loco.parado){
			andou.getVehicle().teleport(andou.getFrom());
		}
	}
	
}
