package com.gmail.pedrolucasnascimentoc;

import com.bergerkiller.bukkit.tc.controller.MinecartGroup;
import com.bergerkiller.bukkit.tc.controller.MinecartGroupStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;

import standin.Host;

/** Base dos testes: o servidor substituto carrega o plugin de target/classes e recebe as ações de um jogador. */
abstract class ServidorDeTeste {
	ByteArrayOutputStream saida = new ByteArrayOutputStream();
	Host host;

	@BeforeEach
	void liga() throws Exception {
		host = new Host(new File("target/classes"), new PrintStream(saida, true, "UTF-8"));
		host.run("join Steve");
	}

	String tudo() {
		return new String(saida.toByteArray(), StandardCharsets.UTF_8);
	}

	/** Executa as ações e devolve o que o servidor imprimiu enquanto isso. */
	String acao(String... linhas) {
		int antes = tudo().length();
		for (String linha : linhas) {
			host.run(linha);
		}
		return tudo().substring(antes);
	}

	MinecartEngine plugin() {
		return (MinecartEngine) host.getPlugin();
	}

	Player jogador() {
		return host.getServer().getPlayer("Steve");
	}

	MinecartGroup trem(int i) {
		return MinecartGroupStore.getGroups().get(i);
	}

	/** Põe um trem com os carros dados, Steve no primeiro, e o torna locomotiva do tipo dado. */
	Locomotiva locomotiva(String carros, String tipo) {
		int i = MinecartGroupStore.getGroups().size();
		acao("train 0 64 " + (i * 10) + " " + carros, "enter Steve " + i + " 0", "cmd Steve /loco create " + tipo);
		return Locomotiva.pegaLocomotiva(jogador());
	}

	/** Constrói a subestação S1 com o transformador em x 70 z e a alavanca em x+4 70 z. */
	String subestacao(int x, int z) {
		return acao("cmd Steve /substation create S1 3000 1000", "place 76 " + x + " 70 " + z,
				"place 42 " + (x + 2) + " 70 " + (z - 5), "place 69 " + (x + 4) + " 70 " + z);
	}

	/** Espera até a condição valer, por três segundos no máximo. */
	static boolean ateQue(BooleanSupplier condicao) throws InterruptedException {
		for (int i = 0; i < 150 && !condicao.getAsBoolean(); i++) {
			Thread.sleep(20);
		}
		return condicao.getAsBoolean();
	}
}
