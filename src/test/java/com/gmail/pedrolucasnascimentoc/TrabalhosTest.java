/*
 * Runs each job end to end through the test host. The jobs are plug-in enabling, command and
 * listener registration, locomotive creation, the cab map display, low and high voltage switching
 * and direction. They go on to acceleration, neutral, brakes and the compressor, then substation
 * building, switching and explosions, and a stopped locomotive that stays put. Each test sets up
 * trains or a substation with the base-class helpers, sends text actions, and checks console
 * lines, fields, world blocks or canvas pixels.
 */
package com.gmail.pedrolucasnascimentoc;

import static org.junit.jupiter.api.Assertions.*;

import com.bergerkiller.bukkit.tc.controller.MinecartGroup;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.event.Listener;
import org.bukkit.map.MapCanvas;
import org.junit.jupiter.api.Test;

/** Um teste por trabalho de shared/jobs.md, pelo plugin como o servidor substituto o carrega. */
class TrabalhosTest extends ServidorDeTeste {

	/**
	 * Legacy id of the block at x y z, 0 where nothing was set.
	 */
	int bloco(int x, int y, int z) {
		return host.getServer().getWorld().getBlockAt(x, y, z).getTypeId();
	}

	int dado(int x, int y, int z) {
		return host.getServer().getWorld().getBlockAt(x, y, z).getData();
	}

	@Test
	void t01_ligaEDesligaOPlugin() {
		assertTrue(tudo().contains("[INFO] [MinecartEngine] MinecartEngine foi habilitado!"));
		// Each command must carry the plug-in's own executor, and all thirteen driving commands
		// use a Comandos executor.
		assertTrue(host.getPlugin().getCommand("loco").getExecutor() instanceof CriaLocomotiva);
		assertTrue(host.getPlugin().getCommand("substation").getExecutor() instanceof CriaSubestacao);
		for (String comando : "control df dn db p1 p2 p3 p4 neutral b1 b2 b3 b4".split(" ")) {
			assertTrue(host.getPlugin().getCommand(comando).getExecutor() instanceof Comandos, comando);
		}
		List<Class<?>> ouvidores = new ArrayList<>();
		for (Listener ouvidor : host.getServer().getPluginManager().getListeners()) {
			ouvidores.add(ouvidor.getClass());
		}
		// Exactly these four listeners, in this order, or the list comparison fails.
		assertEquals(Arrays.asList(OuvidorMinecart.class, OuvidorColocarBloco.class, OuvidorMudancaBloco.class,
				OuvidorDestruicao.class), ouvidores);
		host.stop();
		assertTrue(tudo().endsWith("[INFO] [MinecartEngine] MinecartEngine foi desabilitado!\n"));
	}

	@Test
	void t02_criaLocomotivas() {
		String eletrica = acao("train 0 64 0 plain powered powered storage", "enter Steve 0 0",
				"cmd Steve /loco create electric 3000");
		// Two powered carts give 1000 HP here, and the single powered cart of the coal train below
		// gives 500.
		assertTrue(eletrica.contains("[to Steve] Created electric locomotive with 1000HP of power"));
		assertTrue(eletrica.contains("[to Steve] and 1070.0HP of electric power consumption."));
		assertTrue(eletrica.contains("[to Steve] Designed to run in 3000V lines, rain or shine!"));
		String lava = acao("train 0 64 10 storage powered", "enter Steve 1 0", "cmd Steve /loco create coal");
		assertTrue(lava.contains("[to Steve] Created lava locomotive with 500HP of power"));
		assertTrue(lava.contains("[to Steve] and 27 of fuel capacity."));
		assertEquals(2, plugin().getLocomotivas().size());
		// Steve now rides train 1, so the locomotive found through him wraps that group.
		assertSame(trem(1), Locomotiva.pegaLocomotiva(jogador()).getLocomotiva());
	}

	@Test
	void t03_entrarNaLocomotivaDaOMapaComOMostrador() {
		locomotiva("plain powered powered storage", "electric 3000");
		assertNull(jogador().getMap());
		// The map is checked after /control start and two rounds of leaving and entering, and it
		// still holds a single renderer.
		acao("cmd Steve /control start", "leave Steve", "enter Steve 0 0", "leave Steve", "enter Steve 0 0");
		assertSame(host.getServer().getMap((short) 0), jogador().getMap());
		assertEquals(1, jogador().getMap().getRenderers().size());
		// Um barco ou um aldeão que entra num carro não dão erro.
		assertFalse(acao("mob 0 1", "boat Steve").contains("[SEVERE]"));
		MapCanvas tela = jogador().getMap().getCanvas();
		// Canvas texts are keyed by x,y; at 3,58 the drum pressure reads 40 PSI.
		assertEquals("040.0PSI", tela.getTexts().get("3,58"));
		BufferedImage imagem = tela.toImage();
		assertEquals(0x144628, imagem.getRGB(5, 70) & 0xffffff); // Display_On
		assertEquals(0xffffff, imagem.getRGB(54, 3) & 0xffffff); // segmento de cima do 0
		assertEquals(0x707070, imagem.getRGB(54, 9) & 0xffffff); // sem o do meio
		// cabine, motor com pantógrafo abaixado, motor, cabine: 18 px cada a partir de x 28
		int[] cores = {0x969696, 0x781414, 0xc82828, 0x969696};
		// Carts are drawn 18 px wide from x 28 and sampled 2 px inside each, at y 25.
		for (int i = 0; i < 4; i++) {
			assertEquals(cores[i], imagem.getRGB(30 + 18 * i, 25) & 0xffffff, "carro " + i);
		}
	}

	@Test
	void t04_ligaEDesligaABaixaVoltagem() {
		Locomotiva loco = locomotiva("plain powered", "electric 3000");
		acao("cmd Steve /control start");
		assertTrue(loco.isBaixaVoltagem());
		// Stop is refused while the raised pantograph keeps the high voltage on; lowering it first
		// lets the second stop succeed.
		assertTrue(acao("cmd Steve /control panto", "cmd Steve /control stop")
				.contains("Desligue os sistemas de alta voltagem antes de desligar por completo o trem!"));
		assertTrue(loco.isBaixaVoltagem());
		acao("cmd Steve /control panto", "cmd Steve /control stop");
		assertFalse(loco.isBaixaVoltagem());
		// With the battery charge set to 3, start is refused and the low voltage stays off.
		loco.cargaBateria = 3;
		assertTrue(acao("cmd Steve /control start").contains("O trem esta sem energia no banco de baterias"));
		assertFalse(loco.isBaixaVoltagem());
	}

	@Test
	void t05_pantografoLigaEDesligaAAltaVoltagem() {
		Locomotiva loco = locomotiva("plain powered", "electric 3000");
		assertTrue(acao("cmd Steve /control panto")
				.contains("The high voltage systems can't be turned on without the low voltage systems running!"));
		acao("cmd Steve /control start");
		assertTrue(acao("cmd Steve /control panto").contains("The high voltage systems is running"));
		assertTrue(loco.isAltaVoltagem());
		assertTrue(acao("cmd Steve /control engine").contains("This locomotive is electric powered, try /panto"));
		assertTrue(acao("cmd Steve /control panto").contains("High voltage systems turned off"));
		assertFalse(loco.isAltaVoltagem());
	}

	@Test
	void t06_direcao() {
		Locomotiva loco = locomotiva("plain powered", "electric 3000");
		// /df plays the door effect at Steve's place, 0 64 0; a second /df while already forward
		// plays nothing.
		assertTrue(acao("cmd Steve /df").contains("effect DOOR_TOGGLE 0 at 0.00 64.00 0.00"));
		assertEquals(1, loco.getDirecao());
		assertFalse(acao("cmd Steve /df").contains("effect"));
		acao("cmd Steve /db");
		assertEquals(-1, loco.getDirecao());
		acao("cmd Steve /dn");
		assertEquals(0, loco.getDirecao());
	}

	@Test
	void t07_pontoAceleraViraOTremEMantem() throws Exception {
		// Com 40 motores (20000HP) a aceleração máxima leva 1 s, e o ponto 1 chega a 0.2 em 300 ms.
		locomotiva("plain " + String.join(" ", Collections.nCopies(40, "powered")), "electric 3000");
		MinecartGroup trem = trem(0);
		acao("cmd Steve /control start", "cmd Steve /control panto", "cmd Steve /db", "cmd Steve /p1");
		assertTrue(ateQue(() -> trem.getAverageForce() > 0.2 - 1e-9));
		// /db turned the train round, so its head is now the last powered cart, not the cart Steve
		// rides.
		assertNotSame(jogador().getVehicle(), trem.head().getMinecart());
		acao("push 0 0.1");
		assertTrue(ateQue(() -> trem.getAverageForce() > 0.2 - 1e-9));
		double x = trem.head().getLocation().getX();
		acao("tick 1");
		// The reversed train runs toward -x, so one tick at force 0.2 moves its head 0.2 blocks
		// down x.
		assertEquals(x - 0.2, trem.head().getLocation().getX(), 1e-6);
	}

	@Test
	void t08_neutroParaAAceleracaoEOFreioLigaOCompressor() throws Exception {
		Locomotiva loco = locomotiva("plain powered", "electric 3000");
		MinecartGroup trem = trem(0);
		acao("cmd Steve /control start", "cmd Steve /control panto", "cmd Steve /p4");
		assertTrue(ateQue(() -> trem.getAverageForce() > 0));
		acao("cmd Steve /neutral");
		Thread.sleep(150); // o passo em curso da aceleração termina
		double forca = trem.getAverageForce();
		Thread.sleep(250);
		// After the step in progress ends, neutral leaves the force unchanged for the rest of the
		// wait.
		assertEquals(forca, trem.getAverageForce());
		assertEquals(0, loco.getPosicao());
		loco.setPressaoTambor(30.5);
		// From 30.5 PSI, releasing b4 to neutral costs 1.6 and leaves 28.9, below 30, so the
		// compressor starts; its effects play at x -1, where the second cart stands.
		acao("push 0 0", "cmd Steve /b4");
		assertTrue(acao("cmd Steve /neutral").contains("effect EXTINGUISH 0 at -1.00 64.00 0.00"));
		assertTrue(ateQue(() -> tudo().contains("effect EXTINGUISH 1 at -1.00 64.00 0.00")));
		assertTrue(ateQue(() -> loco.getPressaoTambor() > 28.9 + 0.01));
	}

	@Test
	void t09_freioParaOTremEOSegura() throws Exception {
		Locomotiva loco = locomotiva("plain powered", "electric 3000");
		MinecartGroup trem = trem(0);
		acao("push 0 0.01", "cmd Steve /b4");
		// The brake brings the slowly pushed train to rest with zero force.
		assertTrue(ateQue(() -> loco.isParado() && trem.getAverageForce() == 0));
		// O servidor põe o trem de volta no tick seguinte, pela sua própria thread.
		acao("push 0 0.5", "tick 3", "push 0 0", "wait 300", "tick 1");
		// With the brake held, the train pushed along for three ticks is back at x 0 once the wait
		// lets the plug-in put it back.
		assertEquals(0, trem.head().getLocation().getX());
		acao("cmd Steve /neutral", "push 0 0.5", "tick 3", "wait 300", "tick 1");
		// Released, the train moves four ticks at 0.5 blocks each, from x 0 to 2.
		assertEquals(2, trem.head().getLocation().getX(), 1e-9);
	}

	@Test
	void t10_constroiSubestacao() {
		String s = subestacao(10, 10);
		assertTrue(s.contains("[to Steve] Place a redstone torch in the local you want to create the substation"));
		assertTrue(s.contains("[to Steve] Now place a iron block near the track and the catenary"));
		assertTrue(s.contains("[to Steve] Now place a switch in a Wall for manage the substation"));
		assertTrue(s.contains("[to Steve] Substation created with success!"));
		for (int x = 9; x <= 11; x++) {
			for (int z = 9; z <= 11; z++) {
				// The structure is a 3×3 of nether fences, id 113, on y 70 with the redstone
				// torch, id 76, in the centre, under another 3×3 of fences on y 71.
				assertEquals(x == 10 && z == 10 ? 76 : 113, bloco(x, 70, z));
				assertEquals(113, bloco(x, 71, z));
			}
		}
		assertEquals(76, bloco(9, 72, 10));
		assertEquals(76, bloco(11, 72, 10));
		assertEquals(69, bloco(14, 70, 10));
		assertEquals(35, bloco(14, 71, 10));
		// Wool data 15 is DyeColor BLACK while the substation is off; the lever test expects 13,
		// GREEN, once it is on.
		assertEquals(15, dado(14, 71, 10));
		Subestacao sub = (Subestacao) plugin().getSubestacoes().get(0);
		assertEquals("S1", sub.getNome());
		assertEquals(3000, sub.getVoltagem());
		assertEquals(1000, sub.getPotencia());
		assertEquals(12, sub.getPosicaoCnx().getX());
	}

	@Test
	void t11_alavancaLigaEDesligaASubestacao() {
		subestacao(10, 10);
		Subestacao sub = (Subestacao) plugin().getSubestacoes().get(0);
		acao("flip 14 70 10");
		assertTrue(sub.isLigado());
		assertEquals(13, dado(14, 71, 10));
		acao("flip 14 70 10");
		assertFalse(sub.isLigado());
		assertEquals(15, dado(14, 71, 10));
	}

	@Test
	void t12_quebrarSubestacaoLigadaExplode() {
		subestacao(10, 10);
		String s = acao("flip 14 70 10", "break 11 71 10");
		// A running substation whose structure block breaks explodes there with power 3 and fire,
		// explodes its lever with power 2, and is forgotten.
		assertTrue(s.contains("explosion of power 3.0 with fire at 11.00 71.00 10.00"));
		assertTrue(s.contains("explosion of power 2.0 at 14.00 70.00 10.00"));
		assertTrue(plugin().getSubestacoes().isEmpty());
	}

	@Test
	void t13_locomotivaParadaFicaParada() {
		subestacao(10, 30);
		locomotiva("plain powered", "diesel");
		acao("train 0 64 10 plain plain", "push 0 0.5", "push 1 0.5", "tick 3");
		// The diesel locomotive was never started, so the pushes leave its head at x 0 and its
		// second cart at -1, while the plain train moves 3 × 0.5 = 1.5.
		assertEquals(0, trem(0).head().getLocation().getX());
		assertEquals(-1, trem(0).get(1).getLocation().getX());
		assertEquals(1.5, trem(1).head().getLocation().getX());
	}
}
