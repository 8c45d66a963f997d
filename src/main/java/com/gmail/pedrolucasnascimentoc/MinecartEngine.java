package com.gmail.pedrolucasnascimentoc;

import com.gmail.pedrolucasnascimentoc.render.Imagens;

import java.util.ArrayList;
import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

/** Classe principal do MinecartEngine. */
public class MinecartEngine extends JavaPlugin
{
    /**
     * Plugin entry point; holds the shared lists of locomotives and substations that the listeners
     * and commands read.
     */
    Logger log; //variavel usada na impressao de informaçoes no console
    Comandos executa_comando; //variavel que instancia a classe Comandos
    CriaSubestacao subestacao;//variavel que instancia a classe CriaSubestacao
    OuvidorColocarBloco ouveColocaBloco;//variavel que instancia a classe OuvidorColocarBloco
	OuvidorMudancaBloco ouveMudaBloco; //variavel que instancia a classe OuvidorMudancaBloco
	OuvidorMinecart ouveMinecart; //variavel que instancia a classe OuvidorMinecart
	Para breque;//variavel que instancia a classe Para
	CriaLocomotiva criaLocomotiva;
	/**
	 * Raw lists: callers cast elements to Subestacao and Locomotiva.
	 */
	ArrayList subestacoes; //Array que contém a subestacao
	ArrayList locomotivas; //Array que contém as locomotivas
	OuvidorDestruicao ouveDestruicao; //variavel que instancia a classe OuvidorDestruicao
	Imagens sprites;
	
	//retorna a array das subestacoes
	public ArrayList getSubestacoes(){
		return subestacoes;
	}
	
	public CriaSubestacao getSubestacao()
	{
		return subestacao;
	}
    /** Executa ao iniciar o plugin */
    public void onEnable()
    {
    	// Set first, because the static Locomotiva lookups read plugin.
    	Locomotiva.plugin = this;
    	criaLocomotiva = new CriaLocomotiva(this);//reescreve a variavel criaLocomotiva com uma nova instancia da classe CriaLocomotiva
        sprites = new Imagens();
    	// The lists are created before any listener is registered, since the handlers iterate
    	// them.
    	locomotivas = new ArrayList(); //reescreve a array locomotivas
        subestacoes = new ArrayList();//reescreve a array subestacoes
        log = this.getLogger();//reescreve a variaval log 
        log.info("MinecartEngine foi habilitado!");//imprime no console
        ouveDestruicao = new OuvidorDestruicao(this);//reescreve a variavel ouveDestruicao 
        executa_comando = new Comandos(this);//reescreve a variavel executa_comando 
        subestacao = new CriaSubestacao(this);//reescreve a variavel subestacao 
        ouveMinecart = new OuvidorMinecart(this);//reescreve a variaval ouveMinecart 
        ouveColocaBloco = new OuvidorColocarBloco(this); //reescreve a variavel ouveColocaBloco
        ouveMudaBloco = new OuvidorMudancaBloco(this);//reescreve a variavel ouveMudaBloco
        //cria todos os comandos do servidor
        this.getCommand("loco").setExecutor(criaLocomotiva);
        this.getCommand("substation").setExecutor(subestacao);
        // The direction, point, neutral and brake commands all share the one Comandos executor,
        // which must tell them apart by name.
        this.getCommand("control").setExecutor(executa_comando);
        this.getCommand("df").setExecutor(executa_comando);
        this.getCommand("dn").setExecutor(executa_comando);
        this.getCommand("db").setExecutor(executa_comando);
        this.getCommand("p4").setExecutor(executa_comando);
        this.getCommand("p3").setExecutor(executa_comando);
        this.getCommand("p2").setExecutor(executa_comando);
        this.getCommand("p1").setExecutor(executa_comando);
        this.getCommand("neutral").setExecutor(executa_comando);
        this.getCommand("b1").setExecutor(executa_comando);
        this.getCommand("b2").setExecutor(executa_comando);
        this.getCommand("b3").setExecutor(executa_comando);
        this.getCommand("b4").setExecutor(executa_comando);
        //registra os ouvidores
        getServer().getPluginManager().registerEvents(ouveMinecart, this);
        getServer().getPluginManager().registerEvents(ouveColocaBloco, this);
        getServer().getPluginManager().registerEvents(ouveMudaBloco, this);
        getServer().getPluginManager().registerEvents(ouveDestruicao, this);
    }
 
    /** Executa ao desabilitar o plugin */
    public void onDisable()
    {
    	log.info("MinecartEngine foi desabilitado!");//imprime no console
    }
	public ArrayList getLocomotivas() { //retorna o array das locomotivas
		return locomotivas;
	}	
}
