/*
 * Checks the rules the jobs rest on by driving the plug-in through the test host's text actions
 * and reading back its fields, console output and map canvas. Base-class helpers put a train down
 * with Steve in its first cart and make it a locomotive, or build a substation. The controls then
 * need their order: /control start comes before /control panto or /engine, and both come before
 * any power notch moves the train. Trains are addressed by the index they were put down in.
 */
package com.gmail.pedrolucasnascimentoc;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;

import org.bukkit.entity.Vehicle;
import org.junit.jupiter.api.Test;

/** As regras e os ramos em que os trabalhos se apoiam. */
class RegrasTest extends ServidorDeTeste {

	@Test
	void formacaoPotenciaConsumoECombustivel() {
		Locomotiva eletrica = locomotiva("plain powered plain powered storage", "electric 1500");
		// Visible codes are 0 for plain, 1 for storage and 2 for powered; here the virtual
		// formation turns the leading plain cart into 4 and the first powered one into 3.
		assertArrayEquals(new int[] {0, 2, 0, 2, 1}, eletrica.getFormacaoVisivel());
		assertArrayEquals(new int[] {4, 3, 0, 2, 1}, eletrica.getFormacaoVirtual());
		// Two powered carts give 1000 HP here and three give 1500 HP below, 500 HP each; being
		// electric, this one has no fuel capacity.
		assertEquals(1000, eletrica.getPotencia());
		assertEquals(1070.0, eletrica.getConsumo(), 1e-9);
		assertEquals(0, eletrica.getCapacidadeCombustivel());
		assertEquals(1500, eletrica.getVoltagem());
		assertEquals(20, eletrica.aceleracaoMaxima);

		Locomotiva lava = locomotiva("storage powered powered powered plain", "lava");
		assertArrayEquals(new int[] {1, 2, 2, 2, 0}, lava.getFormacaoVisivel());
		// With the plain cart last, it is the tail entry that becomes 4, and no powered cart
		// becomes 3.
		assertArrayEquals(new int[] {1, 2, 2, 2, 4}, lava.getFormacaoVirtual());
		assertEquals(1500, lava.getPotencia());
		assertEquals(0, lava.getConsumo());
		assertEquals(27, lava.getCapacidadeCombustivel());
		assertEquals(13, lava.aceleracaoMaxima);
		assertEquals(3, lava.getCarrosMotores().length);
		assertEquals(1, lava.getTanquesCombustivel().length);

		// Sem carro motor não há locomotiva: a divisão por zero chega ao servidor como erro.
		assertNull(locomotiva("plain storage", "steam"));
		assertTrue(tudo().contains("java.lang.ArithmeticException: / by zero"));
	}

	@Test
	void quemNaoEstaNumaLocomotivaNaoDirigeNenhuma() {
		locomotiva("plain powered", "electric 3000");
		Locomotiva segunda = locomotiva("powered plain", "diesel");
		// The /control start reaches the second locomotive, because Steve still sits in it until
		// the plain train is put down and he enters its cart 0.
		acao("cmd Steve /control start", "train 0 64 20 plain plain", "enter Steve 2 0");
		assertNull(Locomotiva.pegaLocomotiva(jogador()));
		assertNull(Locomotiva.pegaLocomotiva(trem(2).get(0)));
		acao("boat Steve");
		assertNull(Locomotiva.pegaLocomotiva(jogador()));
		assertNull(Locomotiva.pegaLocomotiva((Vehicle) jogador().getVehicle()));
		acao("enter Steve 2 0");
		String s = acao("cmd Steve /p1", "cmd Steve /control stop", "cmd Steve /db");
		// Splitting on the message and subtracting one counts its occurrences: one internal error
		// for each of the three commands sent from the plain train.
		assertEquals(3, s.split("An internal error occurred").length - 1);
		// The second locomotive keeps its low voltage and neutral direction, so none of those
		// commands reached it.
		assertTrue(segunda.isBaixaVoltagem());
		assertEquals(0, segunda.getDirecao());
		// Um carro que não é de locomotiva anda mesmo com as locomotivas paradas.
		subestacao(10, 30);
		acao("push 2 0.5", "tick 2");
		// Two ticks at 0.5 blocks a tick take the plain train's head from x 0 to 1.
		assertEquals(1, trem(2).head().getLocation().getX());
	}

	@Test
	void motorDasLocomotivasNaoEletricas() {
		Locomotiva diesel = locomotiva("powered plain", "diesel");
		assertTrue(acao("cmd Steve /control engine").contains("can't be turned on without the low voltage"));
		// A diesel locomotive is answered as lava powered, like the coal one in the creation test,
		// so /panto points to /engine.
		assertTrue(acao("cmd Steve /control panto").contains("This locomotive is lava powered, try /engine"));
		acao("cmd Steve /control start");
		assertTrue(acao("cmd Steve /control engine").contains("The high voltage systems is running"));
		assertTrue(diesel.isAltaVoltagem());
		assertTrue(acao("cmd Steve /control engine").contains("High voltage systems turned off"));
		assertFalse(diesel.isAltaVoltagem());
	}

	@Test
	void pontoSemAltaVoltagemNaoAcelera() throws Exception {
		Locomotiva loco = locomotiva("plain powered", "electric 3000");
		assertTrue(acao("cmd Steve /control start", "cmd Steve /p4").contains("effect DOOR_TOGGLE"));
		Thread.sleep(250);
		assertEquals(0, loco.getPosicao());
		assertEquals(0, trem(0).getAverageForce());
	}

	@Test
	void pressaoGastaAoSoltarOFreioECompressor() throws Exception {
		Locomotiva loco = locomotiva("plain powered", "electric 3000");
		acao("cmd Steve /control start", "cmd Steve /control panto");
		acao("cmd Steve /b3", "cmd Steve /neutral");
		// The drum starts at 40 PSI, and the numbers fit 0.4 PSI per brake notch released: b3 to
		// neutral takes 1.2, b2 to p1 takes 0.8 and b4 to b1 takes 1.2, while a stronger notch or
		// leaving p1 costs nothing.
		assertEquals(38.8, loco.getPressaoTambor(), 1e-9);
		acao("cmd Steve /b2", "cmd Steve /p1");
		assertEquals(38.0, loco.getPressaoTambor(), 1e-9);
		Thread.sleep(50); // a aceleração começa antes do neutro que a encerra
		acao("cmd Steve /neutral", "push 0 0");
		assertEquals(38.0, loco.getPressaoTambor(), 1e-9);
		acao("cmd Steve /b4", "cmd Steve /b1");
		assertEquals(36.8, loco.getPressaoTambor(), 1e-9);
		acao("cmd Steve /b4");
		assertEquals(36.8, loco.getPressaoTambor(), 1e-9);
		assertNull(loco.comprime);

		// Abaixo de 30 liga o compressor, e um compressor que já roda não é trocado.
		loco.setPressaoTambor(31);
		// Releasing b4 to neutral costs 4 × 0.4 = 1.6 PSI, so 31 drops to 29.4, below 30.
		acao("cmd Steve /neutral");
		assertNotNull(loco.comprime);
		Compressor primeiro = loco.comprime;
		assertTrue(ateQue(primeiro::isRoda)); // roda só vale quando a thread já começou
		acao("cmd Steve /b4", "cmd Steve /neutral");
		assertSame(primeiro, loco.comprime);
	}

	@Test
	void limitesDoComandoDaSubestacao() {
		String uso = "[to Steve] /substation create <name> <volts> <power>";
		for (String fora : new String[] {"0 1000", "25000.5 1000", "3000 0", "3000 20000.5"}) {
			// The boundaries tried are 0 or 25000.5 volts and 0 or 20000.5 power, which get the
			// usage line, while the loop below accepts 0.5 and 25000 volts with 0.5 and 20000
			// power.
			assertTrue(acao("cmd Steve /substation create S " + fora).contains(uso), fora);
		}
		assertTrue(acao("cmd Steve /substation build S 3000 1000").contains(uso));
		assertTrue(acao("cmd Steve /substation create S 3000 mil").contains("NumberFormatException"));
		// Sem o comando, nenhuma colocação constrói nada.
		assertEquals("> place 76 10 70 10\n", acao("place 76 10 70 10"));
		for (String dentro : new String[] {"25000 20000", "0.5 0.5"}) {
			assertTrue(acao("cmd Steve /substation create S " + dentro).contains("Place a redstone torch"), dentro);
		}
		// Cada passo só vale depois do anterior.
		assertEquals("> place 42 20 70 20\n", acao("place 42 20 70 20"));
	}

	@Test
	void blocosQuebradosDaSubestacao() {
		subestacao(10, 10);
		acao("flip 14 70 10", "place 113 20 70 20");
		// A lã acima da alavanca, outra cerca e a conexão não explodem nem esquecem a subestação.
		assertFalse(acao("break 14 71 10", "break 20 70 20", "break 12 70 5").contains("explosion"));
		assertEquals(1, plugin().getSubestacoes().size());
		String alavanca = acao("break 14 70 10");
		assertTrue(alavanca.contains("explosion of power 2.0 at 14.00 70.00 10.00"));
		assertFalse(alavanca.contains("3.0"));
		assertTrue(plugin().getSubestacoes().isEmpty());

		// A tocha acima da estrutura conta como estrutura; desligada, é esquecida sem explodir.
		subestacao(30, 10);
		// With the transformer at x 30, the torches on top sit at x 29 and 31 on y 72, as the
		// build test shows for x 10, so this breaks one while the lever is still off.
		assertFalse(acao("break 31 72 10").contains("explosion"));
		assertTrue(plugin().getSubestacoes().isEmpty());
	}

	/** Segmentos acesos (cima, esquerda alta, direita alta, meio, esquerda baixa, direita baixa, baixo) de 0 a 9. */
	static final String[] SEGMENTOS = {"1110111", "0010010", "1011101", "1011011", "0111010", "1101011", "1101111",
			"1010010", "1111111", "1111011"};

	/** Lê os três dígitos do mostrador; "-" por um dígito apagado. */
	String mostrador() {
		BufferedImage tela = jogador().getMap().getCanvas().toImage();
		// Pixel offsets inside one digit, in the segment order of SEGMENTOS.
		int[][] pontos = {{4, 1}, {1, 4}, {8, 4}, {4, 7}, {1, 10}, {8, 10}, {4, 13}};
		StringBuilder lido = new StringBuilder();
		// The three digits start 11 px apart at x 50, 61 and 72, two pixels below the top; the top
		// segment of the first is pixel 54,3.
		for (int x : new int[] {50, 61, 72}) {
			StringBuilder acesos = new StringBuilder();
			for (int[] p : pontos) {
				acesos.append((tela.getRGB(x + p[0], 2 + p[1]) & 0xffffff) == 0xffffff ? '1' : '0');
			}
			// A pattern not in SEGMENTOS gives indexOf -1 and shows as -1; an all-dark digit shows
			// as -.
			lido.append(acesos.toString().equals("0000000") ? "-" : "" + java.util.Arrays.asList(SEGMENTOS).indexOf(acesos.toString()));
		}
		return lido.toString();
	}

	@Test
	void digitosDaVelocidade() {
		locomotiva("plain powered", "electric 3000");
		acao("leave Steve", "enter Steve 0 0");
		assertEquals("---", mostrador());
		acao("cmd Steve /control start");
		// A speed shows as its absolute value to two decimals without the point: 0.12 gives 012,
		// -6.78 loses its sign as 678, and 9 gives 900.
		String[][] casos = {{"0.12", "012"}, {"3.45", "345"}, {"-6.78", "678"}, {"9", "900"}};
		for (String[] caso : casos) {
			acao("push 0 " + caso[0], "leave Steve", "enter Steve 0 0");
			assertEquals(caso[1], mostrador(), caso[0]);
		}
	}
}
